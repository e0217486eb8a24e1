/*
 * Binds the live_error_view layout, exposing a message label and a retry control under a
 * LinearLayout root. The retry control is typed as BLTextView. inflate builds the view and
 * optionally attaches it, and bind checks that both children exist before building the instance.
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

import com.noober.background.view.BLTextView;
import com.brivonex.live.R;

public final class LiveErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView msgTips;

  @NonNull
  public final BLTextView tryButton;

  private LiveErrorViewBinding(@NonNull LinearLayout rootLayout, @NonNull TextView msgTips,
      @NonNull BLTextView tryButton) {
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
  public static LiveErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument only shapes layout parameters here. Adding to the parent happens below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.live_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveErrorViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_msg_tips;
      TextView msgTips = rootView.findViewById(id);
      if (msgTips == null) {
        break missingId;
      }

      id = R.id.id_try;
      // The assignment casts to BLTextView. If a view with id_try exists but is another type, a
      // ClassCastException is thrown here instead of the missing-view exception.
      BLTextView tryButton = rootView.findViewById(id);
      if (tryButton == null) {
        break missingId;
      }

      return new LiveErrorViewBinding((LinearLayout) rootView, msgTips, tryButton);
    }
    // Reached only through a break, with id naming whichever of id_msg_tips and id_try was not
    // found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
