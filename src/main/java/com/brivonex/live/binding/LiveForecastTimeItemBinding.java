/*
 * Binds the live_forecast_time_item layout, a LinearLayout root with one time label. Either
 * inflate overload ends in bind, which looks up tv_live_time and throws a NullPointerException
 * naming that ID if it is absent.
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

public final class LiveForecastTimeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView tvLiveTime;

  private LiveForecastTimeItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView tvLiveTime) {
    this.rootLayout = rootLayout;
    this.tvLiveTime = tvLiveTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LiveForecastTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the returned root has no parent until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveForecastTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is separate from inflation, so attachToParent true requires a non-null parent or
    // addView throws.
    View root = inflater.inflate(R.layout.live_forecast_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveForecastTimeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_live_time;
      TextView tvLiveTime = rootView.findViewById(id);
      if (tvLiveTime == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a missing label is reported before a wrong root type
      // would be.
      return new LiveForecastTimeItemBinding((LinearLayout) rootView, tvLiveTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
