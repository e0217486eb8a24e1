/*
 * Binds the live_introduce_fragment layout under a FrameLayout root. It exposes a web view, a
 * RecyclerView, title and introduce labels with expand and pick-up controls, a subscribe label,
 * and a bottom bar with collection and share containers. Inflation goes through the inflate
 * overloads, which optionally add the root to a parent, and every path ends in bind. bind resolves
 * all eleven children by ID in declaration order and returns a binding only if each one is
 * present, so every public field is non-null once an instance exists.
 */
package com.brivonex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;
import com.brivonex.live.R;

import wendu.dsbridge.DWebView;

public final class LiveIntroduceFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  /**
   * The layout must put iv_collection on a BLImageView, or the typed lookup in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final BLImageView ivCollection;

  @NonNull
  public final LinearLayout llBottomContainer;

  @NonNull
  public final LinearLayout llCollection;

  @NonNull
  public final LinearLayout llExpandIntroduce;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvExpandIntroduce;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvPickUpIntroduce;

  @NonNull
  public final BLTextView tvSubscribe;

  /**
   * The lookup assigns to DWebView, so a web_view of any other WebView type fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final DWebView webView;

  private LiveIntroduceFragmentBinding(@NonNull FrameLayout rootLayout,
      @NonNull BLImageView ivCollection, @NonNull LinearLayout llBottomContainer,
      @NonNull LinearLayout llCollection, @NonNull LinearLayout llExpandIntroduce,
      @NonNull LinearLayout llShare, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvExpandIntroduce, @NonNull TextView tvLiveTitle,
      @NonNull TextView tvPickUpIntroduce, @NonNull BLTextView tvSubscribe,
      @NonNull DWebView webView) {
    this.rootLayout = rootLayout;
    this.ivCollection = ivCollection;
    this.llBottomContainer = llBottomContainer;
    this.llCollection = llCollection;
    this.llExpandIntroduce = llExpandIntroduce;
    this.llShare = llShare;
    this.recyclerView = recyclerView;
    this.tvExpandIntroduce = tvExpandIntroduce;
    this.tvLiveTitle = tvLiveTitle;
    this.tvPickUpIntroduce = tvPickUpIntroduce;
    this.tvSubscribe = tvSubscribe;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LiveIntroduceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveIntroduceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation. Attaching is done by the
    // addView below, which throws NullPointerException when attachToParent is true and the parent
    // is null.
    View root = inflater.inflate(R.layout.live_introduce_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveIntroduceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each of the eleven lookups sets id first and breaks on null. For example, a layout lacking
    // only web_view runs all ten earlier lookups and then throws with web_view's name.
    missingId: {
      id = R.id.iv_collection;
      BLImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = rootView.findViewById(id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_collection;
      LinearLayout llCollection = rootView.findViewById(id);
      if (llCollection == null) {
        break missingId;
      }

      id = R.id.ll_expand_introduce;
      LinearLayout llExpandIntroduce = rootView.findViewById(id);
      if (llExpandIntroduce == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_expand_introduce;
      TextView tvExpandIntroduce = rootView.findViewById(id);
      if (tvExpandIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = rootView.findViewById(id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_introduce;
      TextView tvPickUpIntroduce = rootView.findViewById(id);
      if (tvPickUpIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      BLTextView tvSubscribe = rootView.findViewById(id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.web_view;
      DWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step, so a root of another type fails here only after all
      // eleven children were found.
      return new LiveIntroduceFragmentBinding((FrameLayout) rootView, ivCollection,
          llBottomContainer, llCollection, llExpandIntroduce, llShare, recyclerView,
          tvExpandIntroduce, tvLiveTitle, tvPickUpIntroduce, tvSubscribe, webView);
    }
    // The resource name of the failed ID is resolved from the root view's own Resources, so it
    // matches the package the layout came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
