package com.obmebex.babyutil.multitouch;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.obmebex.babyutil.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages multitouch interactions between a set of registered {@link MultitouchView}s.
 */
@SuppressLint("ClickableViewAccessibility")
public class MultitouchHandler
        implements View.OnTouchListener {

    private final String tag = "MultitouchHandler";

    /**
     * Created on the first getInstance call. MultitouchActivity builds its own handler with the
     * public constructor instead of using this one.
     */
    private static MultitouchHandler instance = null;

    /**
     * @return the global instance of MultitouchHandler
     */
    public static MultitouchHandler getInstance() {
        if (instance == null) {
            instance = new MultitouchHandler();
        }
        return instance;
    }

    /**
     * Encapsulates the result of a hit test, which is a list of the views that are hit.
     */
    public class HitResult {
        public List<View> views;
    }

    private ArrayList<View>
            registeredViews;

    public MultitouchHandler() {

        registeredViews = new ArrayList<>();
    }

    /**
     * The Android touch callback; dispatches the touch event to all registered views that it hits
     */
    @Override
    public boolean onTouch(View src, MotionEvent event) {

        // Find all views that the touch event occurred on. This list may be empty if no views were touched,
        // or may contain more than one.
        List<View> destViews = findTargetViews(src, event);

        // Log events to view activity
        Log.v(tag, "action " + MultitouchHandler.describeAction(event.getAction())
                + ", number of views " + registeredViews.size()
                + ", number of receiving views " + destViews.size()
                + ", source " + src.getId()
        );

        // Pass a copy of this event to each of those views
        for (View view : destViews) {
            // Each view gets its own copy, so one view's changes to the event cannot reach the
            // others. The copy is recycled right after dispatch, so views must not keep it.
            MotionEvent newEvent = MotionEvent.obtain(event);
            ((MultitouchView) view).dispatchTouch(src, newEvent);
            newEvent.recycle();
        }

        // Honor the "clickable" property of the actual view we're hitting. TODO: Figure out if this is necessary
        return ! src.isClickable();
    }

    /**
     * Hit test this touch event into the stack of registered views.
     */
    @SuppressWarnings("UnnecessaryLocalVariable")
    public List<View> findTargetViews(View src, MotionEvent ev) {

        // Calculate the source location's offset
        int[] original_location = new int[] { 0, 0 };
        // Event coordinates are relative to src. Adding src's screen position puts them in the
        // same space as getLocationOnScreen of the registered views: src at (100, 50) with a touch
        // at (10, 20) gives (110, 70).
        src.getLocationOnScreen(original_location);

        int x, y;
        int actionPointerIndex;
        List<View> destViews;

        // When it's a "move" operation, gather all touch points in this event and calculate their event targets
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {

            // We re-compute the actual event targets (views affected by the event) for every pointer.
            int pointerCount = ev.getPointerCount();
            destViews = new ArrayList<>();

            // Gather all touch points and test the entire span of pointers.
            for (int actionIndex = 0; actionIndex < pointerCount; ++ actionIndex) {

                // The int cast truncates fractional pixels, so 10.9 becomes 10.
                x = ((int) ev.getX(actionIndex)) + original_location[0];
                y = ((int) ev.getY(actionIndex)) + original_location[1];

                List<View> knots = findViewsAt(x, y);
                for (View knot : knots) {
                    // A view under several pointers is added once, so it gets a single copy of the
                    // move event.
                    if (! destViews.contains(knot)) {
                        destViews.add(knot);
                    }
                }
            }
        } else {

            // Just test the "current pointer", the one that went down, came up, or is cancelled
            actionPointerIndex = ev.getActionIndex();

            // For down, up, pointer-down and pointer-up only the pointer at getActionIndex is
            // tested. Pointer-down and pointer-up carry index bits, so they never equal
            // ACTION_MOVE and land here.
            x = ((int) ev.getX(actionPointerIndex)) + original_location[0];
            y = ((int) ev.getY(actionPointerIndex)) + original_location[1];

            destViews = findViewsAt(x, y);
        }

        return destViews;
    }

    /**
     * Call this method to add all multitouch views of a group to the touch event dispatches
     */
    public void registerGroup(MultitouchViewGroup group) {

        // Tag every non-null multitouch view of the group with the group id and register it with this handler
        for (MultitouchView view : group.getMultitouchViews()) {
            // Null views and views without a View are skipped.
            if (view != null && view.getView() != null) {
                // The group id is stored as a tag so unregisterGroup can find the group's views by
                // tag alone.
                view.getView().setTag(ResourceIds.id.MULTITOUCH_GROUP_KEY, group.getGroupId());
                registerView(view);
            }
        }
    }

    /**
     * Call this method to remove all views belonging to a group to prevent them from receiving touch event dispatches
     */
    public void unregisterGroup(MultitouchViewGroup group) {
        ArrayList<View> remainingViews = new ArrayList<>();
        for (View view : registeredViews) {
            // Views with no tag or with another group's id are kept. The boxed id is compared with
            // equals, so matching is by value.
            if (view == null || view.getTag(ResourceIds.id.MULTITOUCH_GROUP_KEY) == null
                    || ! view.getTag(ResourceIds.id.MULTITOUCH_GROUP_KEY).equals(group.getGroupId())) {
                remainingViews.add(view);
            }
        }
        // The kept views go into a new list that replaces the old one, instead of being removed
        // from the list while iterating it.
        registeredViews = remainingViews;
    }

    /**
     * Call this method to make this MultitouchView receive touch events from this handler
     */
    public void registerView(MultitouchView view) {
        // Allow registering a null view: this will be ignored
        if ((view != null) && (view.getView() != null)) {
            // Duplicates are ignored, so registering a group twice does not double-dispatch events
            // to its views.
            if (! registeredViews.contains(view.getView())) {
                registeredViews.add(view.getView());
            }
        }
    }

    /**
     * Call this method to remove this view from this handler
     */
    public void unregisterView(View view) {
        // Does nothing if the view is not registered.
        registeredViews.remove(view);
    }

    /**
     * Clears all registered views from this handler
     */
    public void clear() {
        registeredViews.clear();
    }

    /**
     * Given an x/y coordinate, walk through all registered views and find views that are hit by this touch.
     *
     * @param x source x position
     * @param y source y position
     * @return list of views touched by this point
     */
    public List<View> findViewsAt(int x, int y) {

        List<View> viewsAtCoordinate = new ArrayList<>();

        // Walk through every single registered view and test.
        for (int key = 0; key != registeredViews.size(); ++key) {

            View view = registeredViews.get(key);
            // Views that are not VISIBLE, including INVISIBLE and GONE ones, never receive
            // touches.
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }

            // If this view does its own hit testing then always count it as a hit
            if (((MultitouchView)view).handlesOwnTouches()) {

                // Such views get every touch, even outside their bounds, and must test the
                // coordinates themselves. Every registered view is cast to MultitouchView here.
                viewsAtCoordinate.add(view);

            } else {

                // Calculate the 2d relative offset of this view to the left/top screen border
                int[] locationOffset = new int[] { 0, 0 };
                view.getLocationOnScreen(locationOffset);

                // Calculate the origin (top-left) and maximum (bottom-right) coordinates of this view
                Point viewOrigin = new Point(locationOffset[0], locationOffset[1]);
                // viewSize holds the bottom-right corner, not the size: origin (20, 40) with a
                // 100x50 view gives (120, 90).
                Point viewSize   = new Point(viewOrigin.x + view.getWidth(), viewOrigin.y + view.getHeight());

                // Is the x/y within the square of this view's rect?
                if ((x >= viewOrigin.x) && (x <= viewSize.x) && (y >= viewOrigin.y) && (y <= viewSize.y)) {
                    viewsAtCoordinate.add(view);
                }
            }
        }

        return viewsAtCoordinate;
    }

    /**
     * Converts a {@link MotionEvent} action code into a string.
     */
    public static String describeAction(int action) {
        String result;

        switch (action) {
            case MotionEvent.ACTION_DOWN: result = "ACTION_DOWN"; break;
            case MotionEvent.ACTION_UP: result = "ACTION_UP"; break;
            case MotionEvent.ACTION_CANCEL: result = "ACTION_CANCEL"; break;
            case MotionEvent.ACTION_OUTSIDE: result = "ACTION_OUTSIDE"; break;
            case MotionEvent.ACTION_MOVE: result = "ACTION_MOVE"; break;
            case MotionEvent.ACTION_HOVER_MOVE: result = "ACTION_HOVER_MOVE"; break;
            case MotionEvent.ACTION_SCROLL: result = "ACTION_SCROLL"; break;
            case MotionEvent.ACTION_HOVER_ENTER: result = "ACTION_HOVER_ENTER"; break;
            case MotionEvent.ACTION_HOVER_EXIT: result = "ACTION_HOVER_EXIT"; break;
            default:
                // Pointer-down and pointer-up carry the pointer index in the upper bits, so they
                // never match the exact cases above. For example, 0x0105 is reported as
                // "ACTION_POINTER_DOWN(1)". Other unknown codes are printed as decimal numbers.
                int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                switch (action & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_POINTER_DOWN: result = "ACTION_POINTER_DOWN(" + index + ")"; break;
                    case MotionEvent.ACTION_POINTER_UP: result = "ACTION_POINTER_UP(" + index + ")"; break;
                    default: result = Integer.toString(action);
                }
        }
        return result;
    }
}
