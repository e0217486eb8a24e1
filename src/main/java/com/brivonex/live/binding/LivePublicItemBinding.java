/*
 * Binds a LinearLayout root with speaker name and content labels. Its fields and lookup order
 * match LiveJusetSpeakerItemBinding, but it inflates a different layout resource.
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

public final class LivePublicItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView tvSpeakerContent;

  @NonNull
  public final TextView tvSpeakerName;

  private LivePublicItemBinding(@NonNull LinearLayout rootLayout,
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
  public static LivePublicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePublicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is live_chat_public_item, whose name differs from the class name. The
    // IDs tv_speaker_content and tv_speaker_name must exist in it. The parent only lends layout
    // parameters.
    View root = inflater.inflate(R.layout.live_chat_public_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePublicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_speaker_content is checked first, so when both labels are missing only its name is
      // reported.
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

      return new LivePublicItemBinding((LinearLayout) rootView, tvSpeakerContent, tvSpeakerName);
    }
    // id holds whichever of the two label IDs was not found, and its full resource name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
