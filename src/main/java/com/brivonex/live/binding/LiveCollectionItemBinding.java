/*
 * Binds the live_collection_item layout to typed fields for its cover image and four text labels,
 * under a ConstraintLayout root. Both inflate overloads inflate without attaching, add the root to
 * the parent only when asked, and then hand it to bind. bind resolves each child by ID in a fixed
 * order and stops at the first one missing.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivonex.live.R;

public final class LiveCollectionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvLearnNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private LiveCollectionItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivCover, @NonNull TextView tvDetail, @NonNull TextView tvLearnNum,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.ivCover = ivCover;
    this.tvDetail = tvDetail;
    this.tvLearnNum = tvLearnNum;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LiveCollectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to take layout parameters from, and the
    // view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards means a given parent only
    // supplies layout parameters here. If attachToParent is true and the parent is null, addView
    // is called on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.live_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break straight to the error path below, with id
    // left at the ID that was not found. For example, if iv_cover and tv_detail exist but
    // tv_learn_num does not, the exception names tv_learn_num and the later lookups never run.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_learn_num;
      TextView tvLearnNum = rootView.findViewById(id);
      if (tvLearnNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even after every child was found.
      return new LiveCollectionItemBinding((ConstraintLayout) rootView, ivCover, tvDetail,
          tvLearnNum, tvName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
