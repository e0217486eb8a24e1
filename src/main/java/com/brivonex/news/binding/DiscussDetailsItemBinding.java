/*
 * Gives typed access to the six views of one entry in the news_item_discuss_details layout, under
 * a ConstraintLayout root: the avatar, the praise icon and count, the date, the nickname and the
 * reply text. Both inflate overloads end in bind, which looks the six views up in a fixed order
 * and builds the instance only when all of them are found. The first missing view stops the lookup
 * and is reported by resource name in a NullPointerException, so the fields are never null on a
 * built instance.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class DiscussDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvReply;

  private DiscussDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivPraise, @NonNull TextView tvDate,
      @NonNull TextView tvNick, @NonNull TextView tvPraiseNum, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPraise = ivPraise;
    this.tvDate = tvDate;
    this.tvNick = tvNick;
    this.tvPraiseNum = tvPraiseNum;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscussDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscussDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, so bind receives the
    // ConstraintLayout, while parent still supplies layout params. The manual addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.news_item_discuss_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscussDetailsItemBinding bind(@NonNull View rootView) {
    // id holds the resource id of the view being looked up, for the error below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming exactly the view that was
    // absent. For example, if tv_date is missing, the message reports tv_date and tv_nick is never
    // searched.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = (CircleImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_praise;
      ImageView ivPraise = (ImageView) rootView.findViewById(id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = (TextView) rootView.findViewById(id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_praise_num;
      TextView tvPraiseNum = (TextView) rootView.findViewById(id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = (TextView) rootView.findViewById(id);
      if (tvReply == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DiscussDetailsItemBinding((ConstraintLayout) rootView, ivAvatar, ivPraise, tvDate,
          tvNick, tvPraiseNum, tvReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
