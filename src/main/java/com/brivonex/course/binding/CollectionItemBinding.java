/*
 * View binding for the course_collection_item layout: inflate builds the view tree and bind
 * resolves the cover image and three text views from it, returning a holder whose fields are never
 * null. bind fails fast with a NullPointerException naming the first missing ID.
 */
package com.brivonex.course.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivonex.course.R;

public final class CollectionItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivCover;

  public final TextView tvLearnCourse;

  public final TextView tvSpeakerIntroduce;

  public final TextView tvTitle;

  private CollectionItemBinding(ConstraintLayout rootView, ImageView ivCover,
      TextView tvLearnCourse, TextView tvSpeakerIntroduce, TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvLearnCourse = tvLearnCourse;
    this.tvSpeakerIntroduce = tvSpeakerIntroduce;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CollectionItemBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static CollectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view manually so bind always receives the
    // layout's own root rather than the parent; parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.course_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CollectionItemBinding bind(View rootView) {
    // Tracks the ID being looked up so the code after the block can name whichever lookup failed.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_learn_course;
      TextView tvLearnCourse = rootView.findViewById(id);
      if (tvLearnCourse == null) {
        break missingId;
      }

      id = R.id.tv_speaker_introduce;
      TextView tvSpeakerIntroduce = rootView.findViewById(id);
      if (tvSpeakerIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new CollectionItemBinding((ConstraintLayout) rootView, ivCover, tvLearnCourse,
          tvSpeakerIntroduce, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
