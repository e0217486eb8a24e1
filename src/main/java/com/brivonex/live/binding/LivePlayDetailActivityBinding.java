/*
 * Binds the live_play_detail_activity layout, whose LinearLayout root is also exposed as
 * contentLayout. No children are looked up, so bind only checks for a null root and casts it.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivonex.live.R;

public final class LivePlayDetailActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  private LivePlayDetailActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LivePlayDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and addView below requires it to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.live_play_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayDetailActivityBinding bind(@NonNull View rootView) {
    // With no ID lookups there is no id to report, so this check stands in for the missing-view
    // path used in the other bindings. A null root gets a NullPointerException whose message is
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentLayout and getRoot return the same object. A root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout contentLayout = (LinearLayout) rootView;

    return new LivePlayDetailActivityBinding((LinearLayout) rootView, contentLayout);
  }
}
