/*
 * Binds the views of the live_banner_image_title_num layout to typed fields: an image, a title
 * row, and indicator, status and title texts under a ConstraintLayout root. Callers either use an
 * inflate overload, which ends in bind, or pass an already inflated view straight to bind. bind
 * resolves every child once and fails fast, so each public field is non-null for the life of the
 * binding.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.brivonex.live.R;

public final class BannerImageTitleNumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvBannerIndicator;

  @NonNull
  public final BLTextView tvBannerStatus;

  @NonNull
  public final TextView tvBannerTitle;

  private BannerImageTitleNumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull LinearLayout llTitle,
      @NonNull TextView tvBannerIndicator, @NonNull BLTextView tvBannerStatus,
      @NonNull TextView tvBannerTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llTitle = llTitle;
    this.tvBannerIndicator = tvBannerIndicator;
    this.tvBannerStatus = tvBannerStatus;
    this.tvBannerTitle = tvBannerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerImageTitleNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerImageTitleNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root rather than the parent.
    // The root is added afterwards when attachToParent is true, which then needs a non-null parent
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.live_banner_image_title_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerImageTitleNumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = (ImageView) rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_indicator;
      TextView tvBannerIndicator = (TextView) rootView.findViewById(id);
      if (tvBannerIndicator == null) {
        break missingId;
      }

      id = R.id.tv_banner_status;
      BLTextView tvBannerStatus = (BLTextView) rootView.findViewById(id);
      if (tvBannerStatus == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = (TextView) rootView.findViewById(id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new BannerImageTitleNumBinding((ConstraintLayout) rootView, ivImage, llTitle,
          tvBannerIndicator, tvBannerStatus, tvBannerTitle);
    }
    // Turns the numeric id into its full resource name in package:id/entry form, e.g. ending in
    // id/ll_title when the title row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
