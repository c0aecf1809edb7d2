/*
 * Robolectric tests of MultitouchFragment that drive a two-button pad with multi-pointer
 * MotionEvents sent to the fragment's root view. PadActivity adds a PadFragment, whose buttons
 * record their clicks in order. The tests check three things: two pointers press both buttons,
 * each pointer's lift clicks the button under it, and a hidden fragment's buttons are neither
 * pressed nor clicked.
 */
package com.obmebex.babyutil.multitouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultitouchFragmentTest {

    public static class PadActivity extends MultitouchActivity {
        final PadFragment pad = new PadFragment();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            setContentView(container);
            // The fragment is added in onCreate, so after setup() has run the lifecycle, the pad's
            // views exist and pad.root is set.
            getSupportFragmentManager().beginTransaction().add(container.getId(), pad).commit();
        }
    }

    /** Two buttons side by side, 100 px square, the left at x 0 and the right at x 200. */
    public static class PadFragment extends MultitouchFragment {
        FrameLayout root;
        MultitouchImageView left, right;
        final List<View> clicked = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            root = new FrameLayout(getActivity());
            left = button(0);
            right = button(200);
            return root;
        }

        private MultitouchImageView button(int x) {
            MultitouchImageView button = new MultitouchImageView(getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
            params.leftMargin = x;
            root.addView(button, params);
            // Each click appends its button, so the list keeps the order of the clicks.
            button.setOnClickListener(clicked::add);
            return button;
        }

        @Override
        public List<MultitouchView> getMultitouchViews() {
            return Arrays.<MultitouchView>asList(left, right);
        }

        @Override
        public List<View> getTouchSources() {
            // Root is returned as the touch source, and the tests send every event to it.
            return Collections.<View>singletonList(root);
        }
    }

    /**
     * Builds an event with one pointer per x, with ids counting up from 0 and every pointer at y
     * 50, half the 100 px button height. For example, the pointer-down call below puts pointer 0
     * at x 50 on the left button and pointer 1 at x 250 on the right button, which spans x 200 to
     * 300.
     */
    private static MotionEvent touch(int action, float... xs) {
        int n = xs.length;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 50;
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /**
     * Pointer index 1 moved into the action's index bits, so ACTION_POINTER_DOWN | POINTER_1 names
     * the second pointer.
     */
    private static final int POINTER_1 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    @Test
    public void twoFingersPressTwoButtonsAtOnceAndEachLiftClicksItsOwn() {
        PadFragment pad = Robolectric.buildActivity(PadActivity.class).setup().get().pad;

        pad.root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50));
        pad.root.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | POINTER_1, 50, 250));
        assertTrue(pad.left.isPressed() && pad.right.isPressed());

        // Lifting pointer 1 clicks only the right button; the left one stays pressed until
        // ACTION_UP lifts pointer 0.
        pad.root.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | POINTER_1, 50, 250));
        assertEquals(Collections.singletonList(pad.right), pad.clicked);
        pad.root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50));
        assertEquals(Arrays.asList(pad.right, pad.left), pad.clicked);
    }

    @Test
    public void aHiddenFragmentsButtonsGetNoTouches() {
        PadActivity activity = Robolectric.buildActivity(PadActivity.class).setup().get();
        PadFragment pad = activity.pad;
        activity.getSupportFragmentManager().beginTransaction().hide(pad).commit();
        // Runs the hide right away, so it takes effect before the touches are sent.
        activity.getSupportFragmentManager().executePendingTransactions();

        pad.root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50));
        pad.root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 50));

        assertFalse(pad.left.isPressed());
        assertTrue(pad.clicked.isEmpty());
    }
}
