/*
 * Receives one direction per accepted fling from SwipeGestureListener, and at most one call per
 * fling.
 */
package com.obmebex.babyutil.ui;

public interface SwipeListener {
    public void onSwipeRight();
    public void onSwipeLeft();
    public void onSwipeUp();
    public void onSwipeDown();
}
