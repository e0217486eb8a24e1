/*
 * Wraps the live_changeing_view layout, exposing only its LinearLayout root; bind performs no
 * child lookups.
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

public final class ChangingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ChangingViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached by the inflater so bind gets the layout root; the optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.live_changeing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangingViewBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the per-view lookups the other bindings use, since this
    // layout exposes no children; a root that is not a LinearLayout fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChangingViewBinding((LinearLayout) rootView);
  }
}
