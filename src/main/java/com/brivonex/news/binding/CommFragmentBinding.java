/*
 * Binds the views of the news_list_comm_fragment layout, whose root is a SmartRefreshLayout that
 * also contains a SwipeRecyclerView, into typed fields. Callers can use either inflate overload,
 * both of which end in bind, or pass an already inflated root straight to bind. bind finds the
 * list by id and throws a NullPointerException naming the missing id, so a built instance never
 * holds a null view.
 */
package com.brivonex.news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivonex.news.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class CommFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking this view up by id.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private CommFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SwipeRecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root instead of parent, which is
    // what bind needs, while parent still supplies layout params. Attaching happens by hand below,
    // so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.news_list_comm_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommFragmentBinding bind(@NonNull View rootView) {
    // id holds the resource id of the view being looked up, for the error below.
    int id;
    missingId: {
      id = R.id.recycler_view;
      SwipeRecyclerView recyclerView = (SwipeRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a SmartRefreshLayout fails here with ClassCastException rather than
      // with the missing-id error.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new CommFragmentBinding((SmartRefreshLayout) rootView, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
