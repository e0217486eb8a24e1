/*
 * Binds the message screen layout: a LinearLayout root holding a MagicIndicator tab strip and a
 * ViewPager. inflate inflates without attaching, adds the root to the parent if asked, and then
 * calls bind. bind finds both views by id and throws NullPointerException with the resource name
 * of a missing one.
 */
package com.brivonex.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.brivonex.message.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MessageActivityBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so that view must be a LinearLayout.
   */
  private final LinearLayout rootView;

  public final MagicIndicator tabLayout;

  public final ViewPager viewPager;

  private MessageActivityBinding(LinearLayout rootView, MagicIndicator tabLayout,
      ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static MessageActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MessageActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the binding's root is the inflated layout even when it is added to
    // parent.
    View root = inflater.inflate(R.layout.mess_message_activity, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static MessageActivityBinding bind(View rootView) {
    String missingId;
    int id;

    // tabLayout
    id = R.id.tab_layout;
    // The tab strip is checked first, so if both views are missing the error names this id.
    MagicIndicator tabLayout = rootView.findViewById(id);
    if (tabLayout == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // viewPager
    id = R.id.view_pager;
    ViewPager viewPager = rootView.findViewById(id);
    if (viewPager == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new MessageActivityBinding((LinearLayout) rootView, tabLayout, viewPager);
  }
}
