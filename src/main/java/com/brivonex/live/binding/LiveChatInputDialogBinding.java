/*
 * Gives typed access to the live_chat_input_dialog layout: its edit field, its send label and its
 * LinearLayout root. Callers either inflate the layout through one of the two inflate methods or
 * pass an already inflated root to bind. Both paths end in bind, which looks up each required
 * child by ID and throws if any is absent.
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

import com.noober.background.view.BLEditText;
import com.brivonex.live.R;

public final class LiveChatInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final BLEditText etSpeak;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvSend;

  private LiveChatInputDialogBinding(@NonNull LinearLayout rootLayout, @NonNull BLEditText etSpeak,
      @NonNull LinearLayout container, @NonNull TextView tvSend) {
    this.rootLayout = rootLayout;
    this.etSpeak = etSpeak;
    this.container = container;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LiveChatInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is left
    // detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveChatInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters from it, and attaching
    // happens separately below. A true attachToParent therefore needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.live_chat_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveChatInputDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_speak;
      BLEditText etSpeak = rootView.findViewById(id);
      if (etSpeak == null) {
        break missingId;
      }

      // container is the root itself, not a child, so it needs no lookup or null check. A root
      // that is not a LinearLayout fails here with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_send;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      return new LiveChatInputDialogBinding((LinearLayout) rootView, etSpeak, container, tvSend);
    }
    // id still holds the ID of the lookup that failed, so a missing tv_send reports that ID's
    // resource name rather than et_speak's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
