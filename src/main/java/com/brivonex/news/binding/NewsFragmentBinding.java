/*
 * Typed holder for R.layout.news_fragment, whose LinearLayout root contains an app bar, a banner,
 * a tab indicator with a view pager, and several other views. inflate builds the layout detached,
 * adds it to a parent on request, and passes the root to bind. bind resolves nine children by id
 * in a fixed order. The first that cannot be found aborts with a NullPointerException naming its
 * resource, so every public field of a built instance is non-null.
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

import com.google.android.material.appbar.AppBarLayout;
import com.brivonex.news.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * A view binding class for the view {@code R.layout.news_fragment}.
 */
public final class NewsFragmentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarLayout appbarLayout;

  public final Banner banner;

  public final ConstraintLayout clMessage;

  public final ImageView ivMore;

  public final RecyclerView recyclerViewEntry;

  public final MagicIndicator tabLayout;

  public final TextView tvMessageCount;

  public final TextView tvSearch;

  public final ViewPager viewPager;

  /**
   * Called only by bind, once all nine lookups have succeeded.
   */
  private NewsFragmentBinding(LinearLayout rootView, AppBarLayout appbarLayout,
      Banner banner, ConstraintLayout clMessage, ImageView ivMore,
      RecyclerView recyclerViewEntry, MagicIndicator tabLayout,
      TextView tvMessageCount, TextView tvSearch, ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.banner = banner;
    this.clMessage = clMessage;
    this.ivMore = ivMore;
    this.recyclerViewEntry = recyclerViewEntry;
    this.tabLayout = tabLayout;
    this.tvMessageCount = tvMessageCount;
    this.tvSearch = tvSearch;
    this.viewPager = viewPager;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to a null parent with no attachment; the root comes back detached.
   */
  public static NewsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout's root rather than parent. parent
    // only provides layout params.
    View root = inflater.inflate(R.layout.news_fragment, parent, false);
    // Attaching needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsFragmentBinding bind(View rootView) {
    int id;
    // id is assigned before each lookup, so a break carries the failing id out of the block. For
    // example, a missing banner skips the seven later lookups and is the id reported.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_message;
      ConstraintLayout clMessage = rootView.findViewById(id);
      if (clMessage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.recycler_view_entry;
      RecyclerView recyclerViewEntry = rootView.findViewById(id);
      if (recyclerViewEntry == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView tvMessageCount = rootView.findViewById(id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new NewsFragmentBinding((LinearLayout) rootView, appbarLayout, banner, clMessage,
          ivMore, recyclerViewEntry, tabLayout, tvMessageCount, tvSearch, viewPager);
    }
    // Resource name of the first missing id, used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
