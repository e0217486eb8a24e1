/*
 * Wraps the news_layout_discuss_details layout, which has a LinearLayout root holding an
 * ImageView, a TextView, a SwipeRecyclerView and a SmartRefreshLayout. Inflation runs through
 * inflate into bind, which resolves the four child views by id one after another. If any id is
 * absent, bind stops there and throws a NullPointerException carrying that view's resource name,
 * so callers get either a complete binding or an exception.
 */
package com.brivonex.news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivonex.news.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class DiscussDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SwipeRecyclerView rvDiscuss;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvDiscussText;

  private DiscussDetailsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull SwipeRecyclerView rvDiscuss, @NonNull SmartRefreshLayout smartRefresh,
      @NonNull TextView tvDiscussText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvDiscuss = rvDiscuss;
    this.smartRefresh = smartRefresh;
    this.tvDiscussText = tvDiscussText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate arrives here with a null parent and false, so the view is
    // created detached and without parent layout params.
    View root = inflater.inflate(R.layout.news_layout_discuss_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussDetailsLayoutBinding bind(@NonNull View rootView) {
    // id holds the resource id of the view being looked up, for the error below.
    int id;
    // Breaking out of this block skips the constructor and lands on the error code below, with id
    // still holding the id of the failed lookup.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_discuss;
      SwipeRecyclerView rvDiscuss = (SwipeRecyclerView) rootView.findViewById(id);
      if (rvDiscuss == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_discuss_text;
      TextView tvDiscussText = (TextView) rootView.findViewById(id);
      if (tvDiscussText == null) {
        break missingId;
      }

      // The root is only cast, never checked by type, so a layout whose root is not a LinearLayout
      // fails here with ClassCastException.
      return new DiscussDetailsLayoutBinding((LinearLayout) rootView, ivClose, rvDiscuss,
          smartRefresh, tvDiscussText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
