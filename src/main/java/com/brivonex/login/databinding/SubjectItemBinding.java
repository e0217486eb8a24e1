/*
 * Binds the login_subject_item layout, a LinearLayout holding one TextView under tv_name. inflate
 * inflates without attaching, optionally adds the root to the parent, then calls bind. bind throws
 * a NullPointerException naming tv_name if that view is absent.
 */
package com.brivonex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivonex.login.R;

public final class SubjectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  
  @NonNull
  public final TextView nameText;
  
  /**
   * Private; bind is the only caller and checks nameText before calling it.
   */
  private SubjectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.nameText = nameText;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the item root itself; the parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.login_subject_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static SubjectItemBinding bind(@NonNull View rootView) {
    int id = R.id.tv_name;
    TextView nameText = (TextView)rootView.findViewById(id);
    if (nameText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    } 
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new SubjectItemBinding((LinearLayout)rootView, nameText);
  }
}
