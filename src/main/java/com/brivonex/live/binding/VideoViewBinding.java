/*
 * Binds the live_video_view layout, a FrameLayout root holding a ResizeTextureView and a
 * VideoLoadingView. The inflate overloads inflate unattached and pass the root to bind, which
 * requires both children and throws NullPointerException naming the first absent one.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivonex.live.R;
import com.brivonex.live.widegt.ResizeTextureView;
import com.brivonex.live.widegt.VideoLoadingView;

public final class VideoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ResizeTextureView liveVideoContainer;

  @NonNull
  public final VideoLoadingView videoProgressBar;

  private VideoViewBinding(@NonNull FrameLayout rootView,
      @NonNull ResizeTextureView liveVideoContainer, @NonNull VideoLoadingView videoProgressBar) {
    this.rootView = rootView;
    this.liveVideoContainer = liveVideoContainer;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root for bind; a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.live_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.live_video_container;
      // The casts assume the views declared under these ids are of the widget types named; a
      // different type throws ClassCastException rather than the missing-view error.
      ResizeTextureView liveVideoContainer = (ResizeTextureView) rootView.findViewById(id);
      if (liveVideoContainer == null) {
        break missingId;
      }

      id = R.id.video_progressBar;
      VideoLoadingView videoProgressBar = (VideoLoadingView) rootView.findViewById(id);
      if (videoProgressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; both children are known to be non-null here.
      return new VideoViewBinding((FrameLayout) rootView, liveVideoContainer, videoProgressBar);
    }
    // For example, if only video_progressBar is absent, id holds R.id.video_progressBar and the
    // message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
