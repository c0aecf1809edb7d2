package com.obmebex.babyutil.multitouch;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A {@link ViewPager} that registers itself with a {@link MultitouchHandler}
 */
public class MultitouchViewPager
        extends ViewPager
        implements MultitouchView {

    /**
     * A chain touch listener that listeners of this view can use if they especially want to listen for touch
     * events to this view
     */
    private View.OnTouchListener touchListener;

    public MultitouchViewPager(Context context) {
        super(context);
    }

    public MultitouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouch(View src, MotionEvent event) {
        // The listener gets the original src, so coordinates stay relative to src. Without a
        // listener the event is not consumed.
        return (touchListener != null) && touchListener.onTouch(src, event);
    }

    @Override
    public void setOnMultitouchListener(View.OnTouchListener listener) {
        this.touchListener = listener;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    @Deprecated
    public void setOnTouchListener(View.OnTouchListener listener) {
        super.setOnTouchListener(listener);
    }

    @Override
    public boolean handlesOwnTouches() {
        // The pager receives every dispatched touch, wherever it lands.
        return true;
    }
}
