/*
 * Binds the live_fragment layout, whose SmartRefreshLayout root holds an app bar, a banner, a tab
 * indicator, a divider and a ViewPager. Callers inflate through either overload or pass an
 * existing root to bind. bind resolves the five children in order and exposes the root a second
 * time as refreshLayout.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivonex.live.R;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class LiveFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootLayout;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final Banner banner;

  /**
   * This is the same object getRoot returns, and it is never looked up by ID.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final View viewLine;

  @NonNull
  public final ViewPager viewPager;

  private LiveFragmentBinding(@NonNull SmartRefreshLayout rootLayout,
      @NonNull AppBarLayout appbarLayout, @NonNull Banner banner,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MagicIndicator tabLayout,
      @NonNull View viewLine, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.appbarLayout = appbarLayout;
    this.banner = banner;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.viewLine = viewLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. The explicit addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.live_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is appbar_layout, banner, tab_layout, view_line, view_pager. Each failure
    // breaks out of the block at once, so only the first missing one is reported.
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

      // This cast sits between lookups but does not touch id. A root that is not a
      // SmartRefreshLayout therefore throws ClassCastException after appbar_layout and banner were
      // found but before tab_layout is checked.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.tab_layout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new LiveFragmentBinding((SmartRefreshLayout) rootView, appbarLayout, banner,
          refreshLayout, tabLayout, viewLine, viewPager);
    }
    // id names whichever of the five lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
