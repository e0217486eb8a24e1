/*
 * View binding for the main screen. inflate builds main_activity and keeps its root, the tab
 * content frame and the bottom tab bar. MainActivity fills the bar with labels and the frame with
 * tab fragments.
 */
package com.brivonex.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.brivonex.main.R;

/**
 * 首页：tab 内容区和底部 tab 栏
 */
public final class MainActivityBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout flMainContent;
    public final LinearLayout llMainTabs;

    private MainActivityBinding(LinearLayout rootView, FrameLayout flMainContent, LinearLayout llMainTabs) {
        this.rootView = rootView;
        this.flMainContent = flMainContent;
        this.llMainTabs = llMainTabs;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root's own layout parameters are
        // dropped until setContentView places it.
        View root = inflater.inflate(R.layout.main_activity, null, false);
        // The root is cast to LinearLayout. An id missing from the layout leaves its field null,
        // because findViewById returns null.
        return new MainActivityBinding((LinearLayout) root, root.findViewById(R.id.fl_main_content),
                root.findViewById(R.id.ll_main_tabs));
    }
}
