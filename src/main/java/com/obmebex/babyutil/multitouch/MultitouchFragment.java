package com.obmebex.babyutil.multitouch;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import java.util.List;

/**
 * A MultitouchFragment implements the following actions:
 * <li>Registers itself with a {@link MultitouchHandler} provided by the Activity when it resumes or is shown</li>
 * <li>Unregisters itself from its {@link MultitouchHandler} when it hides or pauses</li>
 */
public abstract class MultitouchFragment extends Fragment implements MultitouchViewGroup {

    // Keep a reference to our host Activity that implements Multitouch functionality
    private MultitouchHost host;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching fails unless the Activity implements MultitouchHost, so the other methods can
        // rely on host being set.
        try {
            host = (MultitouchHost) activity;
        } catch (ClassCastException e) {
            //noinspection RedundantStringToString
            throw new ClassCastException(activity.toString() + " must implement MultitouchContext");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            unregisterFromHandler();
        } else {
            attachTouchSources();
            registerWithHandler();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment stays unregistered on resume; onHiddenChanged registers it once it is
        // shown.
        if (! isHidden()) {
            attachTouchSources();
            registerWithHandler();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A hidden fragment was already unregistered when it was hidden, so pausing skips it.
        if (! isHidden()) {
            unregisterFromHandler();
        }
    }

    @Override
    public int getGroupId() {
        return getId();
    }

    /**
     * Utility method that unregisters this from its {@link MultitouchHandler}, re-attaches its touch sources
     * and registers it again
     */
    public void reattach() {
        // Unregistering first drops the group's old views, so registering again reflects the
        // current views and touch sources.
        unregisterFromHandler();
        attachTouchSources();
        registerWithHandler();
    }

    /**
     * Attaches the host's {@link MultitouchHandler} to all of this fragment's touch sources
     */
    private void attachTouchSources() {
        List<View> touchSources = getTouchSources();
        for (View touchSource : touchSources) {
            // Null touch sources are skipped, so a group may list a source that is not created
            // yet.
            if (touchSource != null) {
                touchSource.setOnTouchListener(host.getHandler());
            }
        }
    }

    /**
     * Registers this with its {@link MultitouchHandler}
     */
    private void registerWithHandler() {
        host.getHandler().registerGroup(this);
    }

    /**
     * Unregisters this from its {@link MultitouchHandler}
     */
    private void unregisterFromHandler() {
        host.getHandler().unregisterGroup(this);
    }
}
