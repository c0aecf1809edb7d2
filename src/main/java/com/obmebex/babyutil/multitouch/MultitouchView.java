package com.obmebex.babyutil.multitouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Defines a view to participate in multitouch interactions.
 */
public interface MultitouchView {

    /**
     * Called when a touch event has been dispatched to this MultitouchView
     *
     * @param src source of the touch event, may be the view itself
     * @param event touch event to handle
     * @return whether the view consumed the event
     */
    boolean dispatchTouch(View src, MotionEvent event);

    void setOnMultitouchListener(View.OnTouchListener listener);

    View getView();

    /**
     * When true, MultitouchHandler skips its bounds test and dispatches every touch to this view.
     */
    boolean handlesOwnTouches();
}
