/*
 * Binds the live_juset_speaker_item layout, a LinearLayout root holding a speaker name label and a
 * content label. The inflate overloads inflate and optionally attach the root. bind looks up
 * tv_speaker_content and then tv_speaker_name, throwing on the first one that is absent.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivonex.live.R;

public final class LiveJusetSpeakerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView tvSpeakerContent;

  @NonNull
  public final TextView tvSpeakerName;

  private LiveJusetSpeakerItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView tvSpeakerContent, @NonNull TextView tvSpeakerName) {
    this.rootLayout = rootLayout;
    this.tvSpeakerContent = tvSpeakerContent;
    this.tvSpeakerName = tvSpeakerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LiveJusetSpeakerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveJusetSpeakerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is separate from inflating, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.live_juset_speaker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveJusetSpeakerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_speaker_content;
      TextView tvSpeakerContent = rootView.findViewById(id);
      if (tvSpeakerContent == null) {
        break missingId;
      }

      id = R.id.tv_speaker_name;
      TextView tvSpeakerName = rootView.findViewById(id);
      if (tvSpeakerName == null) {
        break missingId;
      }

      // The root is cast only after both labels are found, so a wrong root type surfaces as
      // ClassCastException only when no label is missing.
      return new LiveJusetSpeakerItemBinding((LinearLayout) rootView, tvSpeakerContent,
          tvSpeakerName);
    }
    // If both labels are absent, only tv_speaker_content is named, because its lookup runs first
    // and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
