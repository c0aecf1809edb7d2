/*
 * Touch helpers: hit-testing screen coordinates against a view's on-screen bounds, naming
 * MotionEvent action codes for logs, and widening a child's tap area by installing a TouchDelegate
 * on its parent.
 */
package com.obmebex.babyutil.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

public class TouchUtil {

    public static boolean isTouchInView(MotionEvent event, View view) {
        // Raw coordinates are relative to the screen, matching the getLocationOnScreen origin that
        // isPointInView compares them with.
        return isPointInView(event.getRawX(), event.getRawY(), view);
    }

    public static boolean isPointInView(float x, float y, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        int viewX = location[0];
        int viewY = location[1];

        // The comparisons are strict, so edges are excluded: for a view at x 100 with width 50,
        // points 100 and 150 fall outside and 101 to 149 inside.
        return (x > viewX && x < (viewX + view.getWidth())
                && y > viewY && y < (viewY + view.getHeight()));
    }

    public static String actionToString(int action) {
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                return "ACTION_DOWN";
            case MotionEvent.ACTION_MOVE:
                return "ACTION_MOVE";
            case MotionEvent.ACTION_HOVER_MOVE:
                return "ACTION_HOVER_MOVE";
            case MotionEvent.ACTION_SCROLL:
                return "ACTION_SCROLL";
            case MotionEvent.ACTION_HOVER_ENTER:
                return "ACTION_HOVER_ENTER";
            case MotionEvent.ACTION_HOVER_EXIT:
                return "ACTION_HOVER_EXIT";
            case MotionEvent.ACTION_UP:
                return "ACTION_UP";
            case MotionEvent.ACTION_CANCEL:
                return "ACTION_CANCEL";
            case MotionEvent.ACTION_OUTSIDE:
                return "ACTION_OUTSIDE";
            default:
                break;

        }

        // Multi touch
        int index = (action & 0xFF00) >> 8;
        // The upper byte carries the pointer index and the low byte the masked action, so 0x0105
        // decodes to index 1 with action 5 and prints ACTION_POINTER_DOWN(1).
        switch (action & 0x00FF) {
            case MotionEvent.ACTION_POINTER_DOWN:
                return "ACTION_POINTER_DOWN(" + index + ")";
            case MotionEvent.ACTION_POINTER_UP:
                return "ACTION_POINTER_UP(" + index + ")";
            default:
                break;
        }

        // Codes that match neither switch are returned as their decimal value.
        return Integer.toString(action);
    }

    /**
     * 扩大一个组件的触摸区域
     *
     * @param parent  父容器
     * @param view    组件
     * @param padding 扩大区域像素值
     */
    public static void expandTouchArea(final View parent, final View view, final int padding) {
        // Deferred through the parent's message queue, so the child's bounds are read later rather
        // than during this call, when the child may not be laid out yet.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                // getHitRect gives the child's bounds in the parent's coordinates, which is the
                // frame a TouchDelegate on that parent works in.
                view.getHitRect(rect);
                rect.top -= padding;
                rect.left -= padding;
                rect.right += padding;
                rect.bottom += padding;
                // A parent holds a single touch delegate, so calling this again on the same parent
                // replaces the earlier expansion.
                parent.setTouchDelegate(new TouchDelegate(rect, view));
            }
        });
    }

}
