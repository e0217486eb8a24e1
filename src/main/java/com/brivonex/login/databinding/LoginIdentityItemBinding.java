/*
 * Binds the identity list item layout, whose LinearLayout root must contain one BLTextView with id
 * tv_name. inflate creates the view and bind looks that child up, keeping it in a final field or
 * throwing with its resource name when it is absent.
 */
package com.brivonex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.brivonex.login.R;

public final class LoginIdentityItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BLTextView tvName;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private LoginIdentityItemBinding(LinearLayout rootView, BLTextView tvName) {
        this.rootView = rootView;
        this.tvName = tvName;
    }

    /**
     * Returns the same root as getRoot.
     */
    public LinearLayout getRootView() {
        return rootView;
    }

    public static LoginIdentityItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginIdentityItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent lends layout params without attaching; attachment happens below only
        // when asked for, and then it needs a non-null parent.
        View root = inflater.inflate(R.layout.login_identity_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginIdentityItemBinding bind(View rootView) {
        // A missing child view breaks out with its id to the error below.
        int id;
        missingId: {
            id = R.id.tv_name;
            BLTextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout.
            return new LoginIdentityItemBinding((LinearLayout) rootView, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
