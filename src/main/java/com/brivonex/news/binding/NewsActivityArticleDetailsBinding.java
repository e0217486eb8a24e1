/*
 * Typed holder for R.layout.news_activity_article_details. inflate builds that layout without
 * attaching it and hands its root to bind. bind looks up fifteen child views by id in a fixed
 * order and keeps them, with the root, in final fields. If a lookup finds nothing, bind throws a
 * NullPointerException naming that id, so an instance exists only when every field is non-null.
 * The root must be a LinearLayout, because bind casts it to one.
 */
package com.brivonex.news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivonex.news.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import wendu.dsbridge.DWebView;

/**
 * A view binding class for the view {@code R.layout.news_activity_article_details}.
 */
public final class NewsActivityArticleDetailsBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; typed as LinearLayout because bind casts the inflated root
   * to that class.
   */
  private final LinearLayout rootView;

  public final ConsecutiveScrollerLayout conseScroll;

  public final ImageView ivCollection;

  public final ImageView ivComment;

  public final ImageView ivPraise;

  public final ImageView ivShare;

  public final LinearLayout llSpeakTip;

  public final ProgressBar progressBar;

  public final SwipeRecyclerView rvComment;

  public final SmartRefreshLayout smartRefresh;

  public final TextView tvCommentNum;

  public final TextView tvLatestComment;

  public final TextView tvLikeNum;

  public final TextView tvNoComment;

  public final TextView tvSpeak;

  public final DWebView webView;

  /**
   * Private, so instances only come from bind after each child view has been found.
   */
  private NewsActivityArticleDetailsBinding(LinearLayout rootView,
      ConsecutiveScrollerLayout conseScroll, ImageView ivCollection,
      ImageView ivComment, ImageView ivPraise, ImageView ivShare,
      LinearLayout llSpeakTip, ProgressBar progressBar,
      SwipeRecyclerView rvComment, SmartRefreshLayout smartRefresh,
      TextView tvCommentNum, TextView tvLatestComment,
      TextView tvLikeNum, TextView tvNoComment, TextView tvSpeak,
      DWebView webView) {
    this.rootView = rootView;
    this.conseScroll = conseScroll;
    this.ivCollection = ivCollection;
    this.ivComment = ivComment;
    this.ivPraise = ivPraise;
    this.ivShare = ivShare;
    this.llSpeakTip = llSpeakTip;
    this.progressBar = progressBar;
    this.rvComment = rvComment;
    this.smartRefresh = smartRefresh;
    this.tvCommentNum = tvCommentNum;
    this.tvLatestComment = tvLatestComment;
    this.tvLikeNum = tvLikeNum;
    this.tvNoComment = tvNoComment;
    this.tvSpeak = tvSpeak;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root is detached.
   */
  public static NewsActivityArticleDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsActivityArticleDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root. With true it
    // would return parent, and bind would then search and cast the parent instead. parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.news_activity_article_details, parent, false);
    // Attaches by hand after inflating. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it is this layout's root and contains
   * every id below.
   */
  public static NewsActivityArticleDetailsBinding bind(View rootView) {
    int id;
    // Each step writes its id before the lookup. A break therefore leaves id on the first missing
    // view and jumps to the throw after the block. Falling through to the return means all fifteen
    // views were found.
    missingId: {
      id = R.id.conse_scroll;
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id.
      ConsecutiveScrollerLayout conseScroll = rootView.findViewById(id);
      if (conseScroll == null) {
        break missingId;
      }

      id = R.id.iv_collection;
      ImageView ivCollection = rootView.findViewById(id);
      if (ivCollection == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView ivPraise = rootView.findViewById(id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_speak_tip;
      LinearLayout llSpeakTip = rootView.findViewById(id);
      if (llSpeakTip == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_comment;
      SwipeRecyclerView rvComment = rootView.findViewById(id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_latest_comment;
      TextView tvLatestComment = rootView.findViewById(id);
      if (tvLatestComment == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = rootView.findViewById(id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_no_comment;
      TextView tvNoComment = rootView.findViewById(id);
      if (tvNoComment == null) {
        break missingId;
      }

      id = R.id.tv_speak;
      TextView tvSpeak = rootView.findViewById(id);
      if (tvSpeak == null) {
        break missingId;
      }

      id = R.id.web_view;
      DWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all the
      // children exist.
      return new NewsActivityArticleDetailsBinding((LinearLayout) rootView, conseScroll,
          ivCollection, ivComment, ivPraise, ivShare, llSpeakTip, progressBar, rvComment,
          smartRefresh, tvCommentNum, tvLatestComment, tvLikeNum, tvNoComment, tvSpeak, webView);
    }
    // Converts the numeric id to its full resource name, such as package:id/web_view when the web
    // view is absent, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
