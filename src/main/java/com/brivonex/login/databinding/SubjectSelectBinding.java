/*
 * Binds the login_subject_select layout, a LinearLayout with a RecyclerView and a TextView under
 * tv_next. inflate inflates without attaching, adds the root to the parent when asked, and passes
 * it to bind. bind looks up recycler_view and then tv_next. If either is missing, it throws a
 * NullPointerException that names the first absent id.
 */
package com.brivonex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivonex.login.R;

public final class SubjectSelectBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to LinearLayout; getRoot returns it.
   */
  private final LinearLayout rootView;
  
  @NonNull
  public final RecyclerView recyclerView;
  
  @NonNull
  public final TextView nextText;
  
  private SubjectSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView nextText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.nextText = nextText;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static SubjectSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static SubjectSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root, so bind searches the right
    // tree.
    View root = inflater.inflate(R.layout.login_subject_select, parent, false);
    // Passing true with a null parent fails here, because addView is called on it.
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static SubjectSelectBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up; e.g. if recycler_view is absent, tv_next is never
    // searched and the message names recycler_view.
    int id = R.id.recycler_view;
    // Any missing view leaves the block; the last looked-up id is reported below.
    missingView: {
      // The generic findViewById infers RecyclerView, so a view of another type under this id
      // throws ClassCastException here.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null)
        break missingView; 
      id = R.id.tv_next;
      TextView nextText = (TextView)rootView.findViewById(id);
      // Only when both lookups succeed does control return; otherwise it leaves the block.
      if (nextText != null)
        return new SubjectSelectBinding((LinearLayout)rootView, recyclerView, nextText); 
    }
    // The int id is converted to its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
