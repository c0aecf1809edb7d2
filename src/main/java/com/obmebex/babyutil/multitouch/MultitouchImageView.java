/*
 * An ImageView that takes copies of touch events from a MultitouchHandler through dispatchTouch.
 * Each event first goes to an optional chained touch listener. The view then tracks a pressed flag
 * across down, up and cancel to drive its pressed drawable state, and fires its stored click
 * listener when a pressed pointer lifts.
 */
package com.obmebex.babyutil.multitouch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * An {@link ImageView} that receives and optionally handles multitouch events
 */
public class MultitouchImageView
        extends ImageView
        implements MultitouchView {

    /**
     * On multitouch, this is called after onTouch to communicate if this view was "pressed"
     */
    private View.OnClickListener clickListener;

    /**
     * Set by any down or pointer-down and cleared by up, pointer-up or cancel; only an up that
     * finds it set fires the click.
     */
    private boolean pressed;

    /**
     * A chain touch listener that listeners of this view can use if they especially want to listen for touch
     * events to this view
     */
    private View.OnTouchListener touchListener;

    public MultitouchImageView(Context context) {
        super(context);
    }

    public MultitouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultitouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouch(View src, MotionEvent event) {

        if (touchListener != null) {
            // The listener's return value is ignored, so the pressed handling below runs
            // regardless.
            touchListener.onTouch(this, event);
        }

        // Masking drops the pointer index, so a second finger's down (0x105 with index 1) still
        // matches ACTION_POINTER_DOWN (5).
        if ((event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) || (event.getAction() == MotionEvent.ACTION_DOWN)) {
            pressed = true;
            setPressed(pressed);
            invalidate();
        } else if ((event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) || (event.getAction() == MotionEvent.ACTION_UP)) {
            if (pressed) {
                pressed = false;
                setPressed(pressed);
                invalidate();
                if (clickListener != null) {
                    clickListener.onClick(this);
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            setPressed(pressed);
            invalidate();
        }
        return false;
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
        // With false, findViewsAt counts this view only when the touch falls inside its on-screen
        // bounds.
        return false;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Not passed to super, so the listener only runs from dispatchTouch.
        this.clickListener = listener;
    }
}
