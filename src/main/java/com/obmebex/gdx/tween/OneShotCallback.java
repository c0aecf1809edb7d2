/*
 * Wraps a Runnable so it runs at most once, however often fire is called.
 */
package com.obmebex.gdx.tween;

/**
 * 执行一次的Callback
 */
public class OneShotCallback {

    private boolean fired = false;
    private Runnable callback;

    public OneShotCallback(Runnable callback) {
        this.callback = callback;
    }

    public void fire() {

        // A null callback never marks the object as fired. fired is set before run, so a nested
        // fire from inside the callback does nothing.
        if (callback != null && !fired) {
            fired = true;
            callback.run();
        }
    }

    public boolean isFired() {

        return fired;
    }

}
