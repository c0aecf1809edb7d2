package com.obmebex.babyutil.multitouch;

import android.view.View;

import java.util.List;

/**
 * An interface that defines all multitouch implementers that when attached or shown to the user can interact
 * with multitouch events.
 *
 * Classes implementing this interface must be able to provide a collection of
 * * all relevant multi-touch-enabled child views AND
 * * individual touch sources (typically the ViewGroup or ViewPager) for the touch event system to work.
 */
public interface MultitouchViewGroup {

    /**
     * Returns a list of all touch-relevant views for this group.
     *
     * @return a list of all {@link MultitouchView}s for this group
     */
    List<MultitouchView> getMultitouchViews();

    /**
     * If this group represents "top" drawn {@link MultitouchView} then this collection will only contain one item,
     * the view itself; otherwise if this group wraps a panner of sorts, including the panner itself (typically
     * a ViewPager or ScrollView)
     */
    List<View> getTouchSources();

    /**
     * Implement this method to give this group a unique identifier. This should be the registration ID given
     * to the view that contains all touch-enabled views in its view hierarchy
     * @return the registration ID for this group
     */
    int getGroupId();
}
