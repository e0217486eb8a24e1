/*
 * Binds the accredit layout to typed view references: two ImageViews and seven TextViews under a
 * ConstraintLayout root. inflate builds the tree from R.layout.login_ncme_accredit and hands it to
 * bind. bind looks up each required child by id, keeps them in final fields and throws
 * NullPointerException naming the first one it cannot find. The fields are set only in the private
 * constructor, so every instance comes from bind with all nine views present.
 */
package com.brivonex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivonex.login.R;

public final class LoginNcmeAccreditBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivAppLogo;
    public final ImageView ivProtocol;
    public final TextView tvAccreditTip;
    public final TextView tvAgree;
    public final TextView tvAppApply;
    public final TextView tvCancel;
    public final TextView tvProtocol;
    public final TextView tvServiceTip;
    public final TextView tvToRegister;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private LoginNcmeAccreditBinding(ConstraintLayout rootView, ImageView ivAppLogo, ImageView ivProtocol,
            TextView tvAccreditTip, TextView tvAgree, TextView tvAppApply, TextView tvCancel,
            TextView tvProtocol, TextView tvServiceTip, TextView tvToRegister) {
        this.rootView = rootView;
        this.ivAppLogo = ivAppLogo;
        this.ivProtocol = ivProtocol;
        this.tvAccreditTip = tvAccreditTip;
        this.tvAgree = tvAgree;
        this.tvAppApply = tvAppApply;
        this.tvCancel = tvCancel;
        this.tvProtocol = tvProtocol;
        this.tvServiceTip = tvServiceTip;
        this.tvToRegister = tvToRegister;
    }

    /**
     * Same root object as getRoot; both return the ConstraintLayout handed to the constructor.
     */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static LoginNcmeAccreditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginNcmeAccreditBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false, so a given parent only supplies layout params; the addView
        // below attaches the root, and it throws if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.login_ncme_accredit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginNcmeAccreditBinding bind(View rootView) {
        // Each missing child view breaks out with its id to the error below.
        int id;
        // The lookups follow field order and stop at the first gap: with both ImageViews found but
        // tv_accredit_tip absent, id holds tv_accredit_tip when the break lands and the remaining
        // six ids are never queried.
        missingId: {
            id = R.id.iv_app_logo;
            // findViewById searches the whole subtree, so a matching id nested deeper also counts;
            // a view of another type under this id fails the assignment with ClassCastException.
            ImageView ivAppLogo = rootView.findViewById(id);
            if (ivAppLogo == null) {
                break missingId;
            }

            id = R.id.iv_protocol;
            ImageView ivProtocol = rootView.findViewById(id);
            if (ivProtocol == null) {
                break missingId;
            }

            id = R.id.tv_accredit_tip;
            TextView tvAccreditTip = rootView.findViewById(id);
            if (tvAccreditTip == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            TextView tvAgree = rootView.findViewById(id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_app_apply;
            TextView tvAppApply = rootView.findViewById(id);
            if (tvAppApply == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            TextView tvProtocol = rootView.findViewById(id);
            if (tvProtocol == null) {
                break missingId;
            }

            id = R.id.tv_service_tip;
            TextView tvServiceTip = rootView.findViewById(id);
            if (tvServiceTip == null) {
                break missingId;
            }

            id = R.id.tv_to_register;
            TextView tvToRegister = rootView.findViewById(id);
            if (tvToRegister == null) {
                break missingId;
            }

            // Casting the root requires the layout's top view to be a ConstraintLayout.
            return new LoginNcmeAccreditBinding((ConstraintLayout) rootView, ivAppLogo, ivProtocol, tvAccreditTip, tvAgree, tvAppApply, tvCancel,
                    tvProtocol, tvServiceTip, tvToRegister);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
