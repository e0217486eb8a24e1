/*
 * Takes the screen's content view as input: onCreate inflates the shared root layout around it,
 * keeps the title bar and state layout found there, and hands the state layout to the
 * RootInterface or removes it. Every show method then forwards to the state layout and does
 * nothing once it has been removed.
 */
package com.brivonex.commlib.widget.netstate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.brivonex.bar.OnTitleBarListener;
import com.brivonex.bar.TitleBar;
import com.brivonex.commlib.R;

/**
 * Puts a screen's content under a title bar and, when the screen supports it, under a
 * MultipleStateLayout for the loading, empty and error states. Back on the title bar finishes the
 * activity.
 */
public class RootDelegate {
    protected final FragmentActivity activity;
    private final RootInterface rootInterface;
    protected View contentView;
    private View rootView;
    private TitleBar titleBar;
    private MultipleStateLayout stateLayout;

    public RootDelegate(FragmentActivity activity, RootInterface rootInterface, View contentView) {
        this.activity = activity;
        this.rootInterface = rootInterface;
        this.contentView = contentView;
    }

    public void onCreate(ViewGroup container) {
        // contentView must be set before this call; its context inflates the root.
        LayoutInflater inflater = LayoutInflater.from(contentView.getContext());
        // The container only supplies layout params; the root is not attached, and the caller
        // places it.
        rootView = inflater.inflate(R.layout.commlib_layout_root, container, false);
        titleBar = rootView.findViewById(R.id.title_bar);
        FrameLayout content = rootView.findViewById(R.id.fl_content);
        // Index 0 puts the content under the state layout, which the FrameLayout draws on top.
        content.addView(contentView, 0);
        stateLayout = rootView.findViewById(R.id.state_layout);
        if (rootInterface.supportNetLayout()) {
            // This is the one place the RootInterface gets the state layout, and only when it
            // asked for it.
            rootInterface.setNetState(stateLayout);
        } else {
            content.removeView(stateLayout);
            // Null makes every show and retry call below a no-op.
            stateLayout = null;
        }
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {
                // The null check covers a delegate built without an activity.
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
    }

    /**
     * Null until onCreate has run.
     */
    public View getRootView() {
        return rootView;
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public void showLoading() {
        if (stateLayout != null) {
            stateLayout.showLoading();
        }
    }

    public void showContent() {
        if (stateLayout != null) {
            stateLayout.showContent();
        }
    }

    public void showEmpty() {
        showEmpty(null, null);
    }

    public void showEmpty(Integer imgResId, String emptyMsg) {
        if (stateLayout != null) {
            stateLayout.showEmpty(imgResId, emptyMsg);
        }
    }

    /**
     * The error view for a failed request; status is the server's or -1 for a failed call.
     */
    public void showError(Integer status) {
        showErrorImage(null, null);
    }

    public void showErrorImage(Integer imgResId, String errorMsg) {
        if (stateLayout != null) {
            stateLayout.showError(imgResId, errorMsg, null);
        }
    }

    public void setNetRetryClick(View.OnClickListener listener) {
        if (stateLayout != null) {
            stateLayout.setNetRetryClick(listener);
        }
    }
}
