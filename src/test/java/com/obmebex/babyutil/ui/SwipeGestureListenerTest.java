/*
 * Robolectric tests of SwipeGestureListener fed by an Android GestureDetector. Drags become swipe
 * callbacks that the listener records by direction. A long, fast drag counts in its larger axis,
 * and the shorter drag tested gives no swipe.
 */
package com.obmebex.babyutil.ui;

import static org.junit.Assert.assertEquals;

import android.view.GestureDetector;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeGestureListenerTest {

    final List<String> swipes = new ArrayList<>();

    final SwipeListener listener = new SwipeListener() {
        public void onSwipeRight() { swipes.add("right"); }
        public void onSwipeLeft() { swipes.add("left"); }
        public void onSwipeUp() { swipes.add("up"); }
        public void onSwipeDown() { swipes.add("down"); }
    };

    /** A finger moving in 4 steps of 20 ms from (x0, y0) by (dx, dy), then lifting. */
    private void drag(GestureDetector detector, float x0, float y0, float dx, float dy) {
        detector.onTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 4; i++) {
            int action = i < 4 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            // Step i is i quarters of the way, so the lift lands at (x0 + dx, y0 + dy), 80 ms
            // after the press.
            detector.onTouchEvent(MotionEvent.obtain(1000, 1000 + 20 * i, action, x0 + dx * i / 4, y0 + dy * i / 4, 0));
        }
    }

    @Test
    public void aFastDragIsASwipeInItsMainDirection() {
        GestureDetector detector = new GestureDetector(RuntimeEnvironment.getApplication(), new SwipeGestureListener(listener));

        // 300 px left against 40 px down gives a left swipe, and 30 px right against 300 px down
        // gives a down swipe, each in 80 ms.
        drag(detector, 400, 200, -300, 40);
        drag(detector, 100, 100, 30, 300);

        assertEquals(Arrays.asList("left", "down"), swipes);
    }

    @Test
    public void aDragShorterThanTheSwipeDistanceIsNoSwipe() {
        GestureDetector detector = new GestureDetector(RuntimeEnvironment.getApplication(), new SwipeGestureListener(listener));

        // A 100 px move, a third of the left swipe above over the same 80 ms, gives no callback.
        drag(detector, 400, 200, -100, 0);

        assertEquals(Collections.emptyList(), swipes);
    }
}
