/*
 * Binds the live_speaker_item layout, whose root is a BLConstraintLayout holding a speaker head
 * image and name, job title and hospital text views. inflate leaves the view unattached for bind,
 * and bind checks the four children in order before building the binding.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.brivonex.live.R;

public final class SpeakerItemBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivSpeakHead;

  @NonNull
  public final TextView tvHospital;

  @NonNull
  public final TextView tvJobTitle;

  @NonNull
  public final TextView tvSpeakerName;

  private SpeakerItemBinding(@NonNull BLConstraintLayout rootView, @NonNull ImageView ivSpeakHead,
      @NonNull TextView tvHospital, @NonNull TextView tvJobTitle,
      @NonNull TextView tvSpeakerName) {
    this.rootView = rootView;
    this.ivSpeakHead = ivSpeakHead;
    this.tvHospital = tvHospital;
    this.tvJobTitle = tvJobTitle;
    this.tvSpeakerName = tvSpeakerName;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeakerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeakerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag makes the inflater return the layout root rather than the parent;
    // attaching is done afterwards, and only works with a non-null parent.
    View root = inflater.inflate(R.layout.live_speaker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeakerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // When several children are absent, the earliest in this order is the one reported, e.g.
      // iv_speak_head before tv_speaker_name.
      id = R.id.iv_speak_head;
      ImageView ivSpeakHead = (ImageView) rootView.findViewById(id);
      if (ivSpeakHead == null) {
        break missingId;
      }

      id = R.id.tv_hospital;
      TextView tvHospital = (TextView) rootView.findViewById(id);
      if (tvHospital == null) {
        break missingId;
      }

      id = R.id.tv_job_title;
      TextView tvJobTitle = (TextView) rootView.findViewById(id);
      if (tvJobTitle == null) {
        break missingId;
      }

      id = R.id.tv_speaker_name;
      TextView tvSpeakerName = (TextView) rootView.findViewById(id);
      if (tvSpeakerName == null) {
        break missingId;
      }

      // The root cast expects BLConstraintLayout; a plain ConstraintLayout root would throw
      // ClassCastException.
      return new SpeakerItemBinding((BLConstraintLayout) rootView, ivSpeakHead, tvHospital,
          tvJobTitle, tvSpeakerName);
    }
    // Resolves the failing id to its resource name, which itself throws if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
