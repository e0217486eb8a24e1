/*
 * View binding for the course_search_item layout: bind resolves seven child views in declaration
 * order, exits the labeled block at the first absent one and throws a NullPointerException naming
 * it. inflate always inflates without attaching, then optionally adds the root to the parent
 * itself.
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

import com.noober.background.view.BLTextView;
import com.brivonex.course.R;

public final class SearchItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivCover;

  public final LinearLayout llKeyWord;

  /**
   * Declared as BLTextView, so a view of another class under tv_key_word makes the assignment
   * throw ClassCastException instead of the missing-view error.
   */
  public final BLTextView tvKeyWord;

  public final TextView tvLearnCourse;

  public final TextView tvSpeakerIntroduce;

  public final TextView tvTitle;

  /**
   * Held as a plain View, so any view class under view_bottom_line is accepted.
   */
  public final View viewBottomLine;

  private SearchItemBinding(ConstraintLayout rootView, ImageView ivCover, LinearLayout llKeyWord,
      BLTextView tvKeyWord, TextView tvLearnCourse, TextView tvSpeakerIntroduce, TextView tvTitle,
      View viewBottomLine) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.llKeyWord = llKeyWord;
    this.tvKeyWord = tvKeyWord;
    this.tvLearnCourse = tvLearnCourse;
    this.tvSpeakerIntroduce = tvSpeakerIntroduce;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SearchItemBinding inflate(LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are ignored at inflation.
    return inflate(inflater, null, false);
  }

  public static SearchItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The same layout root is returned whether or not attachToParent is true; with true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.course_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchItemBinding bind(View rootView) {
    // Reassigned before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ll_key_word;
      LinearLayout llKeyWord = rootView.findViewById(id);
      if (llKeyWord == null) {
        break missingId;
      }

      id = R.id.tv_key_word;
      BLTextView tvKeyWord = rootView.findViewById(id);
      if (tvKeyWord == null) {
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

      id = R.id.view_bottom_line;
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // Requires the layout root itself to be a ConstraintLayout; otherwise this cast throws after
      // all lookups succeed.
      return new SearchItemBinding((ConstraintLayout) rootView, ivCover, llKeyWord, tvKeyWord,
          tvLearnCourse, tvSpeakerIntroduce, tvTitle, viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
