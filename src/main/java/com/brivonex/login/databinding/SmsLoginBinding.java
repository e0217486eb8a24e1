/*
 * Binds the views of the login_sms_login_activity layout to typed, non-null fields. Both inflate
 * overloads inflate the layout without attaching it, optionally add it to the parent, and pass the
 * root to bind. bind looks up eleven ids in a fixed order and builds the binding only when every
 * one is found. Otherwise it throws a NullPointerException naming the first id that was missing.
 */
package com.brivonex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brivonex.commres.edittext.ClearableEditText;
import com.brivonex.login.R;

public final class SmsLoginBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the supplied view to LinearLayout, so a root
   * of any other type fails with ClassCastException.
   */
  private final LinearLayout rootView;
  
  @NonNull
  public final ImageView protocolIcon;
  
  @NonNull
  public final ClearableEditText phoneEdit;
  
  @NonNull
  public final EditText smsCodeEdit;
  
  @NonNull
  public final TextView feedbackText;
  
  @NonNull
  public final TextView littleTipText;
  
  @NonNull
  public final TextView loginText;
  
  @NonNull
  public final TextView protocolText;
  
  @NonNull
  public final TextView smsCodeText;
  
  @NonNull
  public final TextView tipText;
  
  @NonNull
  public final View line1;
  
  @NonNull
  public final View line2;
  
  private SmsLoginBinding(@NonNull LinearLayout rootView, @NonNull ClearableEditText phoneEdit, @NonNull EditText smsCodeEdit, @NonNull ImageView protocolIcon, @NonNull TextView feedbackText, @NonNull TextView littleTipText, @NonNull TextView loginText, @NonNull TextView protocolText, @NonNull TextView smsCodeText, @NonNull TextView tipText, @NonNull View line1, @NonNull View line2) {
    this.rootView = rootView;
    this.phoneEdit = phoneEdit;
    this.smsCodeEdit = smsCodeEdit;
    this.protocolIcon = protocolIcon;
    this.feedbackText = feedbackText;
    this.littleTipText = littleTipText;
    this.loginText = loginText;
    this.protocolText = protocolText;
    this.smsCodeText = smsCodeText;
    this.tipText = tipText;
    this.line1 = line1;
    this.line2 = line2;
  }
  
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return this.rootView;
  }
  
  @NonNull
  public static SmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and no parent layout params are
    // generated for it.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static SmsLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the inflater returns the layout root itself rather
    // than the parent; bind needs that root, and parent is used only for layout params.
    View root = inflater.inflate(R.layout.login_sms_login_activity, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
  
  @NonNull
  public static SmsLoginBinding bind(@NonNull View rootView) {
    // id is reassigned just before each lookup, so after a break it holds the failing id; e.g. if
    // tv_login is absent, id is R.id.tv_login and the ids after it are never looked up.
    int id = R.id.et_phone_num;
    // Any missing view leaves the block; the last looked-up id is reported below.
    missingView: {
      // The generic findViewById infers ClearableEditText. A different view type under this id fails
      // with ClassCastException here, not as a missing view.
      ClearableEditText phoneEdit = rootView.findViewById(id);
      if (phoneEdit == null)
        break missingView; 
      id = R.id.et_sms_code;
      // Each cast fails with ClassCastException if the view under that id has another type.
      EditText smsCodeEdit = (EditText)rootView.findViewById(id);
      if (smsCodeEdit == null)
        break missingView; 
      id = R.id.iv_protocol;
      ImageView protocolIcon = (ImageView)rootView.findViewById(id);
      if (protocolIcon == null)
        break missingView; 
      id = R.id.tv_feed_back;
      TextView feedbackText = (TextView)rootView.findViewById(id);
      if (feedbackText == null)
        break missingView; 
      id = R.id.tv_little_tip;
      TextView littleTipText = (TextView)rootView.findViewById(id);
      if (littleTipText == null)
        break missingView; 
      id = R.id.tv_login;
      TextView loginText = (TextView)rootView.findViewById(id);
      if (loginText == null)
        break missingView; 
      id = R.id.tv_protocol;
      TextView protocolText = (TextView)rootView.findViewById(id);
      if (protocolText == null)
        break missingView; 
      id = R.id.tv_sms_code;
      TextView smsCodeText = (TextView)rootView.findViewById(id);
      if (smsCodeText == null)
        break missingView; 
      id = R.id.tv_tip;
      TextView tipText = (TextView)rootView.findViewById(id);
      if (tipText == null)
        break missingView; 
      id = R.id.view_line_1;
      // The two line views are kept as plain View, so any view type is accepted under these ids.
      View line1 = rootView.findViewById(id);
      if (line1 == null)
        break missingView; 
      id = R.id.view_line_2;
      View line2 = rootView.findViewById(id);
      // The check is inverted on the last lookup: success returns from inside the block, and
      // failure falls through to the throw.
      if (line2 != null)
        return new SmsLoginBinding((LinearLayout)rootView, phoneEdit, smsCodeEdit, protocolIcon, feedbackText, littleTipText, loginText, protocolText, smsCodeText, tipText, line1, line2); 
    }
    // getResourceName turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
