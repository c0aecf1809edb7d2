package com.obmebex.babyutil.multitouch;

/**
 * An interface for an {@link Activity} or {@link Fragment} to assert that it is used for multitouch interactions
 */
public interface MultitouchHost {

    /**
     * @return the {@link MultitouchHandler} associated with this activity
     */
    public MultitouchHandler getHandler();
}
