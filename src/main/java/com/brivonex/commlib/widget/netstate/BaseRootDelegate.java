/*
 * Passes no content view to RootDelegate, so initRootView must run before anything reads the
 * content; it inflates the layout, then runs onCreate.
 */
package com.brivonex.commlib.widget.netstate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

/**
 * RootDelegate for screens that name their content by layout id.
 */
public class BaseRootDelegate extends RootDelegate {
    private final BaseRootInterface rootInterface;

    public BaseRootDelegate(FragmentActivity activity, BaseRootInterface rootInterface) {
        super(activity, rootInterface, null);
        this.rootInterface = rootInterface;
    }

    public void initRootView(ViewGroup container) {
        // The container's context is preferred, with the activity as fallback when container is
        // null.
        contentView = LayoutInflater.from(container != null ? container.getContext() : activity)
                .inflate(rootInterface.getContentLayout(), container, false);
        onCreate(container);
    }
}
