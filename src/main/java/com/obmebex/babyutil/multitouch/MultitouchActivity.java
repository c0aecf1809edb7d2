package com.obmebex.babyutil.multitouch;

import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;

/**
 * A MultitouchActivity defines and maintains an instance of a {@link MultitouchHandler} for
 * its {@link MultitouchFragment}s.
 */
@SuppressLint("Registered")
public class MultitouchActivity
        extends FragmentActivity
        implements MultitouchHost {

    // Maintain the single instance of MultitouchHandler for this Activity
    private MultitouchHandler handler = new MultitouchHandler();

    /**
     * Every MultitouchFragment in this Activity casts it to MultitouchHost and registers with this
     * one handler, so all of them share it.
     */
    @Override
    public MultitouchHandler getHandler() {
        return handler;
    }
}
