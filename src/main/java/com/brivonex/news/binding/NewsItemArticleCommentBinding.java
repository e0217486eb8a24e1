/*
 * Typed holder for R.layout.news_item_article_comment. Its ConstraintLayout root holds a circular
 * avatar, a praise icon, a nested RecyclerView and five text views. bind looks up these eight
 * children by id in a fixed order and fails with a NullPointerException naming the first missing
 * one. inflate creates the layout detached and can then add it to a parent.
 */
package com.brivonex.news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivonex.news.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the view {@code R.layout.news_item_article_comment}.
 */
public final class NewsItemArticleCommentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CircleImageView ivAvatar;

  public final ImageView ivPraise;

  public final RecyclerView rvReply;

  public final TextView tvAllReply;

  public final TextView tvContent;

  public final TextView tvDate;

  public final TextView tvNick;

  public final TextView tvPraiseNum;

  /**
   * Only bind constructs this, after each of the eight lookups has returned non-null.
   */
  private NewsItemArticleCommentBinding(ConstraintLayout rootView,
      CircleImageView ivAvatar, ImageView ivPraise,
      RecyclerView rvReply, TextView tvAllReply, TextView tvContent,
      TextView tvDate, TextView tvNick, TextView tvPraiseNum) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPraise = ivPraise;
    this.rvReply = rvReply;
    this.tvAllReply = tvAllReply;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvNick = tvNick;
    this.tvPraiseNum = tvPraiseNum;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation: null parent and no attachment.
   */
  public static NewsItemArticleCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsItemArticleCommentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the new root. With true it would return
    // parent, which bind would then search and cast.
    View root = inflater.inflate(R.layout.news_item_article_comment, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsItemArticleCommentBinding bind(View rootView) {
    int id;
    // Each lookup sets id first, and a null result breaks out with id naming that view. For
    // example, a missing tv_date is reported as tv_date, and tv_nick and tv_praise_num are never
    // looked up.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView ivPraise = rootView.findViewById(id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.rv_reply;
      RecyclerView rvReply = rootView.findViewById(id);
      if (rvReply == null) {
        break missingId;
      }

      id = R.id.tv_all_reply;
      TextView tvAllReply = rootView.findViewById(id);
      if (tvAllReply == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_praise_num;
      TextView tvPraiseNum = rootView.findViewById(id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new NewsItemArticleCommentBinding((ConstraintLayout) rootView, ivAvatar, ivPraise,
          rvReply, tvAllReply, tvContent, tvDate, tvNick, tvPraiseNum);
    }
    // Maps the int id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
