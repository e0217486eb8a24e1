/*
 * Binds the discussion reply item layout: a ConstraintLayout root holding a circular avatar, a
 * praise icon and TextViews for date, nick, praise count and reply. inflate inflates the layout
 * without attaching it, adds it to the parent only on request, and then calls bind. bind resolves
 * the six views in a fixed order and stops at the first one that is missing, throwing
 * NullPointerException with that id's resource name.
 */
package com.brivonex.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivonex.message.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemDiscussDetailBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, which must be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final CircleImageView avatar;

  public final ImageView praiseIcon;

  public final TextView date;

  public final TextView nick;

  public final TextView praiseNum;

  public final TextView reply;

  private ItemDiscussDetailBinding(ConstraintLayout rootView, CircleImageView avatar,
      ImageView praiseIcon, TextView date, TextView nick, TextView praiseNum, TextView reply) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.praiseIcon = praiseIcon;
    this.date = date;
    this.nick = nick;
    this.praiseNum = praiseNum;
    this.reply = reply;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemDiscussDetailBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the item gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static ItemDiscussDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches the view, so the bound root is the item itself even when it is
    // later added to parent.
    View root = inflater.inflate(R.layout.mess_item_discuss_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the null parent of the one-argument overload is only safe
      // because attachToParent is false there.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemDiscussDetailBinding bind(View rootView) {
    String missingId;
    int id;

    // avatar
    id = R.id.iv_avatar;
    // The search covers the whole subtree of rootView; if several views share the id, the first
    // one found is used.
    CircleImageView avatar = rootView.findViewById(id);
    if (avatar == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // praiseIcon
    id = R.id.iv_praise;
    ImageView praiseIcon = rootView.findViewById(id);
    if (praiseIcon == null) {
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
    // nick
    id = R.id.tv_nick;
    TextView nick = rootView.findViewById(id);
    if (nick == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // praiseNum
    id = R.id.tv_praise_num;
    TextView praiseNum = rootView.findViewById(id);
    if (praiseNum == null) {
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
    // Every lookup above has passed, so no field of the binding is null.
    return new ItemDiscussDetailBinding((ConstraintLayout) rootView, avatar, praiseIcon, date, nick,
        praiseNum, reply);
  }
}
