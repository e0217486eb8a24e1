/*
 * Holds typed references to the views of the discussion details layout: a LinearLayout root with a
 * SwipeRecyclerView, a SmartRefreshLayout and a TextView. Both inflate overloads inflate the
 * layout without attaching it, add the root to the parent if asked, and then hand it to bind. bind
 * looks up each view by id and throws NullPointerException naming the first id it cannot find.
 */
package com.brivonex.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivonex.message.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityDiscussionDetailsBinding implements ViewBinding {
  /**
   * Comes from casting the view given to bind, so that view must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final SwipeRecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final TextView discussText;

  private ActivityDiscussionDetailsBinding(LinearLayout rootView,
      SwipeRecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView discussText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.discussText = discussText;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityDiscussionDetailsBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  public static ActivityDiscussionDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so root is always the inflated
    // layout and not the parent.
    View root = inflater.inflate(R.layout.mess_activity_discussion_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDiscussionDetailsBinding bind(View rootView) {
    String missingId;
    int id;

    // recyclerView
    id = R.id.rv_reply;
    // findViewById searches rootView and all of its descendants and returns null when the id is
    // absent.
    SwipeRecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // refreshLayout
    id = R.id.smart_refresh;
    SmartRefreshLayout refreshLayout = rootView.findViewById(id);
    if (refreshLayout == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // discussText
    id = R.id.tv_discuss_text;
    TextView discussText = rootView.findViewById(id);
    if (discussText == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityDiscussionDetailsBinding((LinearLayout) rootView, recyclerView,
        refreshLayout, discussText);
  }
}
