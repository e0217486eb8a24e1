/*
 * Typed holder for R.layout.news_activity_search_news. inflate builds that layout without
 * attaching it, optionally adds it to a parent, and passes the root to bind. bind finds nine child
 * views by id in declaration order and stores them, with the LinearLayout root, in final fields.
 * The first id not found ends binding with a NullPointerException carrying its resource name, so a
 * built instance has no null fields.
 */
package com.brivonex.news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brivonex.commres.edittext.ClearableEditText;
import com.brivonex.news.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A view binding class for the view {@code R.layout.news_activity_search_news}.
 */
public final class NewsActivitySearchNewsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ConstraintLayout clHistorySearch;

  public final ClearableEditText etSearch;

  public final ImageView ivClear;

  public final ConstraintLayout llSearchResult;

  public final RecyclerView rvHistory;

  public final MagicIndicator tabLayout;

  public final TextView tvCancel;

  public final TextView tvSearchTip;

  public final ViewPager viewPager;

  /**
   * Reached only from bind, so every argument has already passed a null check.
   */
  private NewsActivitySearchNewsBinding(LinearLayout rootView,
      ConstraintLayout clHistorySearch, ClearableEditText etSearch,
      ImageView ivClear, ConstraintLayout llSearchResult,
      RecyclerView rvHistory, MagicIndicator tabLayout,
      TextView tvCancel, TextView tvSearchTip, ViewPager viewPager) {
    this.rootView = rootView;
    this.clHistorySearch = clHistorySearch;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.llSearchResult = llSearchResult;
    this.rvHistory = rvHistory;
    this.tabLayout = tabLayout;
    this.tvCancel = tvCancel;
    this.tvSearchTip = tvSearchTip;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, which yields a detached root.
   */
  public static NewsActivitySearchNewsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsActivitySearchNewsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than parent, which bind needs. parent only
    // informs the root's layout params.
    View root = inflater.inflate(R.layout.news_activity_search_news, parent, false);
    // Attaches by hand. A null parent with attachToParent true fails with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsActivitySearchNewsBinding bind(View rootView) {
    int id;
    // The label lets any failed lookup jump past the return straight to the throw, with id still
    // holding the id that failed. For example, if tv_cancel is absent, the error names tv_cancel
    // and the last two lookups are skipped.
    missingId: {
      id = R.id.cl_history_search;
      ConstraintLayout clHistorySearch = rootView.findViewById(id);
      if (clHistorySearch == null) {
        break missingId;
      }

      id = R.id.et_search;
      ClearableEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_search_result;
      ConstraintLayout llSearchResult = rootView.findViewById(id);
      if (llSearchResult == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search_tip;
      TextView tvSearchTip = rootView.findViewById(id);
      if (tvSearchTip == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is some other view type.
      return new NewsActivitySearchNewsBinding((LinearLayout) rootView, clHistorySearch, etSearch,
          ivClear, llSearchResult, rvHistory, tabLayout, tvCancel, tvSearchTip, viewPager);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
