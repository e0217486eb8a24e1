/*
 * Inflates the web_comm_web_view layout and holds typed references to its three required views, so
 * callers reach them without repeated lookups. Either inflate overload ends in bind. bind looks up
 * each view by id and returns a binding only when all three exist; otherwise it throws, naming the
 * first missing id. The root must be a FrameLayout, and every field is final, so a binding always
 * refers to the views of one inflated layout.
 */
package com.brivonex.web.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivonex.web.R;

import wendu.dsbridge.DWebView;

/**
 * View references for web_comm_web_view: the page, its progress bar and the container that
 * takes a page's full-screen video.
 */
public final class WebCommWebViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DWebView webView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout flContainer;

    private WebCommWebViewBinding(@NonNull FrameLayout rootView, @NonNull DWebView webView,
                                  @NonNull ProgressBar progressBar, @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.webView = webView;
        this.progressBar = progressBar;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebCommWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add getRoot() to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebCommWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // and the root is added by hand afterwards. So attachToParent true needs a non-null
        // parent, or addView throws.
        View root = inflater.inflate(R.layout.web_comm_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebCommWebViewBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so when a lookup fails and the labelled block is
        // left early, the message below names that view.
        int id;
        missingId:
        {
            id = R.id.web_view;
            DWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root view is not a FrameLayout.
            return new WebCommWebViewBinding((FrameLayout) rootView, webView, progressBar, flContainer);
        }
        // getResourceName gives the full package:type/entry name of the missing id, and throws if
        // the resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
