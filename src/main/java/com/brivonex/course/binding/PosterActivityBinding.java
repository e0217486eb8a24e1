/*
 * View binding for the course_poster_activity layout: inflate builds the tree, then bind resolves
 * seventeen child views, one container, two linear layouts, three images including a circular one
 * and eleven text views, into public final fields. Lookups run in a fixed order and stop at the
 * first view that is missing; the ID reached at that point is turned into its resource name for
 * the exception. A returned binding therefore has every field set, and no field can be reassigned.
 */
package com.brivonex.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivonex.course.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PosterActivityBinding implements ViewBinding {
  /**
   * The inflated layout root, kept apart from clPosterContainer, which is a child found by ID.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clPosterContainer;

  public final ImageView ivClose;

  /**
   * Typed as CircleImageView; if the view under iv_head is another class, the assignment in bind
   * throws ClassCastException, not the missing-view exception.
   */
  public final CircleImageView ivHead;

  public final ImageView ivQrCode;

  public final LinearLayout llBottomContainer;

  public final LinearLayout llIntroduceContainer;

  public final TextView tvDownload;

  public final TextView tvIntroduce;

  public final TextView tvIntroduceTitle;

  public final TextView tvName;

  public final TextView tvNameTip;

  public final TextView tvQrCodeTip;

  public final TextView tvShare;

  public final TextView tvSpeaker;

  public final TextView tvStartTime;

  /**
   * Shares the tv_title ID with other layouts in this package; each binding searches only its own
   * tree.
   */
  public final TextView tvTitle;

  public final TextView tvWatchTip;

  private PosterActivityBinding(ConstraintLayout rootView, ConstraintLayout clPosterContainer,
      ImageView ivClose, CircleImageView ivHead, ImageView ivQrCode, LinearLayout llBottomContainer,
      LinearLayout llIntroduceContainer, TextView tvDownload, TextView tvIntroduce,
      TextView tvIntroduceTitle, TextView tvName, TextView tvNameTip, TextView tvQrCodeTip,
      TextView tvShare, TextView tvSpeaker, TextView tvStartTime, TextView tvTitle,
      TextView tvWatchTip) {
    this.rootView = rootView;
    this.clPosterContainer = clPosterContainer;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.ivQrCode = ivQrCode;
    this.llBottomContainer = llBottomContainer;
    this.llIntroduceContainer = llIntroduceContainer;
    this.tvDownload = tvDownload;
    this.tvIntroduce = tvIntroduce;
    this.tvIntroduceTitle = tvIntroduceTitle;
    this.tvName = tvName;
    this.tvNameTip = tvNameTip;
    this.tvQrCodeTip = tvQrCodeTip;
    this.tvShare = tvShare;
    this.tvSpeaker = tvSpeaker;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvWatchTip = tvWatchTip;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PosterActivityBinding inflate(LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add the returned root to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  public static PosterActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root; attaching is done
    // separately below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.course_poster_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PosterActivityBinding bind(View rootView) {
    // Every break comes right after an assignment, so the value read after the block is always the
    // ID that failed.
    int id;
    missingId: {
      // Each lookup searches the whole tree under rootView, so the first match in traversal order
      // is used if an ID repeats.
      id = R.id.cl_poster_container;
      ConstraintLayout clPosterContainer = rootView.findViewById(id);
      if (clPosterContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_bottom_container;
      LinearLayout llBottomContainer = rootView.findViewById(id);
      if (llBottomContainer == null) {
        break missingId;
      }

      id = R.id.ll_introduce_container;
      LinearLayout llIntroduceContainer = rootView.findViewById(id);
      if (llIntroduceContainer == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = rootView.findViewById(id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_introduce_title;
      TextView tvIntroduceTitle = rootView.findViewById(id);
      if (tvIntroduceTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_tip;
      TextView tvNameTip = rootView.findViewById(id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_tip;
      TextView tvQrCodeTip = rootView.findViewById(id);
      if (tvQrCodeTip == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_speaker;
      TextView tvSpeaker = rootView.findViewById(id);
      if (tvSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_tip;
      TextView tvWatchTip = rootView.findViewById(id);
      if (tvWatchTip == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new PosterActivityBinding((ConstraintLayout) rootView, clPosterContainer, ivClose,
          ivHead, ivQrCode, llBottomContainer, llIntroduceContainer, tvDownload, tvIntroduce,
          tvIntroduceTitle, tvName, tvNameTip, tvQrCodeTip, tvShare, tvSpeaker, tvStartTime,
          tvTitle, tvWatchTip);
    }
    // The labeled-block break lands here; getResourceName turns the failed ID into a full
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown although no dereference failed, so callers see a
    // NullPointerException for a layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
