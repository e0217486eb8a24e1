/*
 * View binding for course_share_dialog_item: the layout root doubles as the rootLayout field, and
 * only the image and the platform label are looked up by ID, failing with a NullPointerException
 * that names the first missing one.
 */
package com.brivonex.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivonex.course.R;

public final class ShareDialogItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the value returned by getRoot, not a separate child view.
   */
  public final ConstraintLayout rootLayout;

  public final ImageView ivImg;

  public final TextView tvPlatform;

  private ShareDialogItemBinding(ConstraintLayout rootView, ConstraintLayout rootLayout,
      ImageView ivImg, TextView tvPlatform) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.ivImg = ivImg;
    this.tvPlatform = tvPlatform;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ShareDialogItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ShareDialogItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_share_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ShareDialogItemBinding bind(View rootView) {
    // Only assigned for the two ID lookups; the root cast needs none.
    int id;
    missingId: {
      // Casting first means a root that is not a ConstraintLayout throws ClassCastException before
      // any lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_platform;
      TextView tvPlatform = rootView.findViewById(id);
      if (tvPlatform == null) {
        break missingId;
      }

      // Passes the root twice, once as the binding root and once as rootLayout.
      return new ShareDialogItemBinding((ConstraintLayout) rootView, rootLayout, ivImg, tvPlatform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
