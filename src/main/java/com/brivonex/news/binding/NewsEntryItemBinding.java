/*
 * Typed holder for R.layout.news_entry_item. bind finds an image view and a text view by id under
 * a LinearLayout root, and also exposes that root as container. A missing child stops bind with a
 * NullPointerException naming its id.
 */
package com.brivonex.news.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivonex.news.R;

/**
 * A view binding class for the view {@code R.layout.news_entry_item}.
 */
public final class NewsEntryItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView ivImg;

  /**
   * Same object as the root view; bind takes it from the root instead of looking it up.
   */
  public final LinearLayout container;

  public final TextView tvName;

  private NewsEntryItemBinding(LinearLayout rootView, ImageView ivImg,
      LinearLayout container, TextView tvName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.container = container;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NewsEntryItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewsEntryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_entry_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NewsEntryItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      // No lookup or null check is needed because container is the root itself. The cast to
      // LinearLayout throws ClassCastException if the root is another type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and container are passed as the same instance.
      return new NewsEntryItemBinding((LinearLayout) rootView, ivImg, container, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
