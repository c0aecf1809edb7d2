/*
 * Turns a fling reported by a GestureDetector into one of four swipe callbacks on the
 * SwipeListener given to the constructor. The axis with the larger travel is chosen, and the sign
 * of the travel on that axis picks the direction. The fling counts only when that travel exceeds
 * 120 pixels and the velocity on the same axis exceeds 200. Otherwise nothing is called and false
 * is returned.
 */
package com.obmebex.babyutil.ui;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    private SwipeListener listener;
    private static final String TAG = "SwipeOnGestureListener";
    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MIN_VELOCITY = 200;

    public SwipeGestureListener(SwipeListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        Log.d(TAG, "on fling");

        boolean result = false;
        try {
            float diffY = e2.getY() - e1.getY();
            float diffX = e2.getX() - e1.getX();

            // Equal travel goes to the vertical branch; a move of 150 right and 40 down is treated
            // as horizontal.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                // left and right
                if (Math.abs(diffX) > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_MIN_VELOCITY) {
                    if (diffX > 0) {
                        listener.onSwipeRight();
                    } else {
                        listener.onSwipeLeft();
                    }
                    e2.setAction(MotionEvent.ACTION_MOVE);
                    // True tells the detector's caller that this fling was consumed as a swipe.
                    result = true;
                }
            } else {
                if (Math.abs(diffY) > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityY) > SWIPE_MIN_VELOCITY) {
                    if (diffY > 0) {
                        listener.onSwipeDown();
                    } else {
                        listener.onSwipeUp();
                    }

                    e2.setAction(MotionEvent.ACTION_MOVE);
                    result = true;
                }

            }
        } catch (Exception e) {
            // A null event or an exception thrown by the listener is printed here, and result
            // stays false, so the fling reads as unhandled.
            e.printStackTrace();
        }
        return result;

    }
}
