/*
 * Binds the live_play_complete_view layout: a LinearLayout root with a message label and a retry
 * label, both typed as TextView. It uses the same IDs, id_msg_tips and id_try, as
 * LiveErrorViewBinding. Here, though, tryButton accepts any TextView.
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

public final class LivePlayCompleteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView msgTips;

  @NonNull
  public final TextView tryButton;

  private LivePlayCompleteViewBinding(@NonNull LinearLayout rootLayout, @NonNull TextView msgTips,
      @NonNull TextView tryButton) {
    this.rootLayout = rootLayout;
    this.msgTips = msgTips;
    this.tryButton = tryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LivePlayCompleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlayCompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters. The add below is the only attach step and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_play_complete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlayCompleteViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_msg_tips;
      TextView msgTips = rootView.findViewById(id);
      if (msgTips == null) {
        break missingId;
      }

      // Because tryButton is typed as TextView, a BLTextView with this ID is also accepted.
      id = R.id.id_try;
      TextView tryButton = rootView.findViewById(id);
      if (tryButton == null) {
        break missingId;
      }

      return new LivePlayCompleteViewBinding((LinearLayout) rootView, msgTips, tryButton);
    }
    // id holds id_msg_tips or id_try, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
