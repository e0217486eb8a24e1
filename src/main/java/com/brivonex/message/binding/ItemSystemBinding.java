/*
 * Binds the system message item layout: a BLConstraintLayout root with TextViews for date, detail,
 * tip and title, plus a plain View used as a line. inflate creates the view unattached, adds it to
 * the parent on request, and then hands it to bind. bind looks up all five views by id and throws
 * NullPointerException for the first one it cannot find.
 */
package com.brivonex.message.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLConstraintLayout;
import com.brivonex.message.R;

public final class ItemSystemBinding implements ViewBinding {
  /**
   * Typed as BLConstraintLayout because bind casts the given root to that class.
   */
  private final BLConstraintLayout rootView;

  public final TextView date;

  public final TextView detail;

  public final TextView tip;

  public final TextView tvTitle;

  /**
   * Only a plain View is required for this id, so any view type in the layout satisfies the
   * lookup.
   */
  public final View line;

  private ItemSystemBinding(BLConstraintLayout rootView, TextView date, TextView detail,
      TextView tip, TextView tvTitle, View line) {
    this.rootView = rootView;
    this.date = date;
    this.detail = detail;
    this.tip = tip;
    this.tvTitle = tvTitle;
    this.line = line;
  }

  public BLConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemSystemBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the new item is returned without being placed in any
    // container.
    return inflate(inflater, null, false);
  }

  public static ItemSystemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached; attaching, if asked for, happens in the next step.
    View root = inflater.inflate(R.layout.mess_item_system, parent, false);
    if (attachToParent) {
      // A null parent here throws NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSystemBinding bind(View rootView) {
    String missingId;
    int id;

    // date
    id = R.id.tv_date;
    // Searches rootView's subtree; null means the layout lacks this id.
    TextView date = rootView.findViewById(id);
    if (date == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // detail
    id = R.id.tv_detail;
    TextView detail = rootView.findViewById(id);
    if (detail == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // tip
    id = R.id.tv_tip;
    TextView tip = rootView.findViewById(id);
    if (tip == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // tvTitle
    id = R.id.tv_title;
    TextView tvTitle = rootView.findViewById(id);
    if (tvTitle == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // line
    id = R.id.view_line;
    View line = rootView.findViewById(id);
    if (line == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Cast to BLConstraintLayout, so a root of any other class throws here.
    return new ItemSystemBinding((BLConstraintLayout) rootView, date, detail, tip, tvTitle, line);
  }
}
