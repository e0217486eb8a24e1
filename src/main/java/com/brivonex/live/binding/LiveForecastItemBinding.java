/*
 * Binds the live_forecast_item layout under a ConstraintLayout root. It exposes a cover image,
 * title, describe and speaker labels, three BLTextView labels for status, time and subscribe, and
 * a divider view. Both inflate paths and any direct callers go through bind, which resolves the
 * eight children in a fixed order and builds the binding only when all are found.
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

import com.noober.background.view.BLTextView;
import com.brivonex.live.R;

public final class LiveForecastItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final BLTextView tvLiveStatus;

  @NonNull
  public final BLTextView tvLiveTime;

  @NonNull
  public final TextView tvSpeaker;

  @NonNull
  public final BLTextView tvSubscribe;

  @NonNull
  public final TextView tvTitle;

  /**
   * viewLine is typed as plain View, so a view of any type with that ID is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewLine;

  private LiveForecastItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView ivCover,
      @NonNull TextView tvDescribe, @NonNull BLTextView tvLiveStatus,
      @NonNull BLTextView tvLiveTime, @NonNull TextView tvSpeaker,
      @NonNull BLTextView tvSubscribe, @NonNull TextView tvTitle, @NonNull View viewLine) {
    this.rootLayout = rootLayout;
    this.ivCover = ivCover;
    this.tvDescribe = tvDescribe;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTime = tvLiveTime;
    this.tvSpeaker = tvSpeaker;
    this.tvSubscribe = tvSubscribe;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LiveForecastItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must place getRoot into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveForecastItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout parameters here. The add below is the sole attach
    // step, and it throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.live_forecast_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveForecastItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so whichever lookup fails leaves its own ID behind for
    // the message.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      // tv_live_status, tv_live_time and tv_subscribe must be BLTextView instances. A plain
      // TextView with one of those IDs fails the assignment cast with ClassCastException instead
      // of the missing-view exception.
      BLTextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      BLTextView tvLiveTime = rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      TextView tvSpeaker = rootView.findViewById(id);
      if (tvSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      BLTextView tvSubscribe = rootView.findViewById(id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      return new LiveForecastItemBinding((ConstraintLayout) rootView, ivCover, tvDescribe,
          tvLiveStatus, tvLiveTime, tvSpeaker, tvSubscribe, tvTitle, viewLine);
    }
    // For example, if every view before tv_subscribe is found but tv_subscribe is absent, id
    // equals R.id.tv_subscribe. The message then ends with that resource's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
