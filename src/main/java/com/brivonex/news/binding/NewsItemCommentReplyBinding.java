/*
 * Typed holder for R.layout.news_item_comment_reply, whose root is a single TextView. bind exposes
 * that same view as both the root and replyText, with no id lookups.
 */
package com.brivonex.news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivonex.news.R;

/**
 * A view binding class for the view {@code R.layout.news_item_comment_reply}.
 */
public final class NewsItemCommentReplyBinding implements ViewBinding {
  private final TextView rootView;

  /**
   * Same instance as rootView.
   */
  public final TextView replyText;

  private NewsItemCommentReplyBinding(TextView rootView, TextView replyText) {
    this.rootView = rootView;
    this.replyText = replyText;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static NewsItemCommentReplyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsItemCommentReplyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_item_comment_reply, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsItemCommentReplyBinding bind(View rootView) {
    // Needed because the casts below would accept null without error; this check makes a null root
    // fail immediately.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView replyText = (TextView) rootView;

    return new NewsItemCommentReplyBinding((TextView) rootView, replyText);
  }
}
