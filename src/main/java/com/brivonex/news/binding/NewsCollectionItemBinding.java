/*
 * Typed holder for R.layout.news_collection_item: a ConstraintLayout root with a cover image and
 * two text views. bind finds the three children by id in order and throws a NullPointerException
 * naming the first one that is absent. inflate builds the layout detached and optionally attaches
 * it afterwards.
 */
package com.brivonex.news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivonex.news.R;

/**
 * A view binding class for the view {@code R.layout.news_collection_item}.
 */
public final class NewsCollectionItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivCover;

  public final TextView tvShareCommentNum;

  public final TextView tvTitle;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private NewsCollectionItemBinding(ConstraintLayout rootView, ImageView ivCover,
      TextView tvShareCommentNum, TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvShareCommentNum = tvShareCommentNum;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NewsCollectionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsCollectionItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent, so bind sees the
    // right tree.
    View root = inflater.inflate(R.layout.news_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsCollectionItemBinding bind(View rootView) {
    int id;
    // On a break, id still holds the failed lookup's id, which the code after the block reports.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_share_comment_num;
      TextView tvShareCommentNum = rootView.findViewById(id);
      if (tvShareCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this throws ClassCastException.
      return new NewsCollectionItemBinding((ConstraintLayout) rootView, ivCover, tvShareCommentNum,
          tvTitle);
    }
    // Converts the id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
