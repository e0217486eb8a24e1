/*
 * View binding for the course_fragment layout, whose root is itself a DWebView, so no child is
 * searched: bind casts the root and stores it in both fields.
 */
package com.brivonex.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.brivonex.course.R;

import wendu.dsbridge.DWebView;

public final class WebViewBinding implements ViewBinding {
  private final DWebView root;

  public final DWebView webView;

  private WebViewBinding(DWebView root, DWebView webView) {
    this.root = root;
    this.webView = webView;
  }

  @Override
  public DWebView getRoot() {
    return root;
  }

  public static WebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewBinding bind(View rootView) {
    // Explicit check because there is no ID lookup whose failure would catch a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    DWebView webView = (DWebView) rootView;

    return new WebViewBinding((DWebView) rootView, webView);
  }
}
