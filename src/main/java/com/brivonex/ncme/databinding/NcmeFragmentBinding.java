/*
 * Typed view binding for the ncme_fragment layout, whose root element is itself a DWebView. Both
 * inflate overloads inflate the layout and hand the view to bind, which casts it and wraps it so
 * callers reach the web view through the webView field.
 */
package com.brivonex.ncme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivonex.ncme.R;

import wendu.dsbridge.DWebView;

public final class NcmeFragmentBinding implements ViewBinding {
    @NonNull
    private final DWebView rootView;

    @NonNull
    public final DWebView webView;

    private NcmeFragmentBinding(@NonNull DWebView rootView, @NonNull DWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public DWebView getRoot() {
        return rootView;
    }

    @NonNull
    public static NcmeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NcmeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the root can be added explicitly below; when
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ncme_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NcmeFragmentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The layout root is the web view, so rootView and webView hold the same object; a root of
        // any other type throws ClassCastException.
        DWebView webView = (DWebView) rootView;

        return new NcmeFragmentBinding((DWebView) rootView, webView);
    }
}
