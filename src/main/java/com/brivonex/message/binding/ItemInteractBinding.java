/*
 * Binds an interaction item layout: a ConstraintLayout root with a circular avatar and TextViews
 * for article, date, own comment, nick and reply. inflate builds the view with attachToRoot false,
 * adds it to the parent when attachToParent is set, and then calls bind. bind fetches the six
 * views by id in order and throws NullPointerException naming the first missing one, so a binding
 * that is returned always has all of its fields.
 */
package com.brivonex.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivonex.message.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemInteractBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, so that view has to be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final CircleImageView avatar;

  public final TextView article;

  public final TextView date;

  public final TextView myComment;

  public final TextView nick;

  public final TextView reply;

  private ItemInteractBinding(ConstraintLayout rootView, CircleImageView avatar,
      TextView article, TextView date, TextView myComment, TextView nick, TextView reply) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.article = article;
    this.date = date;
    this.myComment = myComment;
    this.nick = nick;
    this.reply = reply;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemInteractBinding inflate(LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  public static ItemInteractBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned root is always the item view and not the parent.
    View root = inflater.inflate(R.layout.mess_item_interact, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; the item is added as its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemInteractBinding bind(View rootView) {
    String missingId;
    int id;

    // avatar
    id = R.id.iv_avatar;
    // Looks in rootView and its children, giving null when no view has this id.
    CircleImageView avatar = rootView.findViewById(id);
    if (avatar == null) {
      // getResourceName turns the numeric id into its resource name for the exception message.
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // article
    id = R.id.tv_article;
    TextView article = rootView.findViewById(id);
    if (article == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // date
    id = R.id.tv_date;
    TextView date = rootView.findViewById(id);
    if (date == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // myComment
    id = R.id.tv_my_comment;
    TextView myComment = rootView.findViewById(id);
    if (myComment == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // nick
    id = R.id.tv_nick;
    TextView nick = rootView.findViewById(id);
    if (nick == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // reply
    id = R.id.tv_reply;
    TextView reply = rootView.findViewById(id);
    if (reply == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // This cast fails if rootView is not a ConstraintLayout.
    return new ItemInteractBinding((ConstraintLayout) rootView, avatar, article, date, myComment,
        nick, reply);
  }
}
