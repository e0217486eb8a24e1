/*
 * Binds one entry of the news_item_news layout: an ImageView at iv_cover and TextViews at
 * tv_share_comment_num and tv_title, all inside a ConstraintLayout root. inflate creates the view,
 * attaches it if asked and hands it to bind. bind can also be called directly on a view inflated
 * elsewhere. bind checks the three ids in order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package com.brivonex.news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivonex.news.R;

public final class NewsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvShareCommentNum;

  @NonNull
  public final TextView tvTitle;

  private NewsItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvShareCommentNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvShareCommentNum = tvShareCommentNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the return value is the new item root rather than parent. If a
    // parent is given, it only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.news_item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemBinding bind(@NonNull View rootView) {
    // id holds the resource id of the view being looked up, for the error below.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_share_comment_num;
      TextView tvShareCommentNum = (TextView) rootView.findViewById(id);
      if (tvShareCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NewsItemBinding((ConstraintLayout) rootView, ivCover, tvShareCommentNum, tvTitle);
    }
    // getResourceName turns the integer id into a readable name of the form package:type/entry,
    // for example ending in id/tv_title, so the error message points at the entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
