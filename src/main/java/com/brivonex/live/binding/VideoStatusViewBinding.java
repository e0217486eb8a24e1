/*
 * Binds the live_video_status_view layout: a RelativeLayout root, exposed again as container,
 * holding a large and a small RelativeLayout group, a loading text for each, and a LinearLayout
 * around the small text. inflate leaves the view unattached and calls bind, which takes container
 * straight from the root and then looks up the five children in order. Construction either sets
 * every field or throws NullPointerException naming the first id it could not find.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivonex.live.R;

public final class VideoStatusViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same view as the root, since bind assigns it from rootView without a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout llVideoLoadingtextSmall;

  @NonNull
  public final RelativeLayout rlLargeRoot;

  @NonNull
  public final RelativeLayout rlSmallRoot;

  @NonNull
  public final TextView tvVideoLoadingtextLarge;

  @NonNull
  public final TextView tvVideoLoadingtextSmall;

  private VideoStatusViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout llVideoLoadingtextSmall,
      @NonNull RelativeLayout rlLargeRoot, @NonNull RelativeLayout rlSmallRoot,
      @NonNull TextView tvVideoLoadingtextLarge, @NonNull TextView tvVideoLoadingtextSmall) {
    this.rootView = rootView;
    this.container = container;
    this.llVideoLoadingtextSmall = llVideoLoadingtextSmall;
    this.rlLargeRoot = rlLargeRoot;
    this.rlSmallRoot = rlSmallRoot;
    this.tvVideoLoadingtextLarge = tvVideoLoadingtextLarge;
    this.tvVideoLoadingtextSmall = tvVideoLoadingtextSmall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself, which bind needs; attachToParent true
    // then adds it by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.live_video_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoStatusViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException and never reaches the missing-id message.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.ll_video_loadingtext_small;
      LinearLayout llVideoLoadingtextSmall = (LinearLayout) rootView.findViewById(id);
      if (llVideoLoadingtextSmall == null) {
        break missingId;
      }

      id = R.id.rl_large_root;
      RelativeLayout rlLargeRoot = (RelativeLayout) rootView.findViewById(id);
      if (rlLargeRoot == null) {
        break missingId;
      }

      id = R.id.rl_small_root;
      RelativeLayout rlSmallRoot = (RelativeLayout) rootView.findViewById(id);
      if (rlSmallRoot == null) {
        break missingId;
      }

      // Example: with both text views absent, id is set to tv_video_loadingtext_large and the
      // block exits before tv_video_loadingtext_small is tried.
      id = R.id.tv_video_loadingtext_large;
      TextView tvVideoLoadingtextLarge = (TextView) rootView.findViewById(id);
      if (tvVideoLoadingtextLarge == null) {
        break missingId;
      }

      id = R.id.tv_video_loadingtext_small;
      TextView tvVideoLoadingtextSmall = (TextView) rootView.findViewById(id);
      if (tvVideoLoadingtextSmall == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed.
      return new VideoStatusViewBinding((RelativeLayout) rootView, container, llVideoLoadingtextSmall,
          rlLargeRoot, rlSmallRoot, tvVideoLoadingtextLarge, tvVideoLoadingtextSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
