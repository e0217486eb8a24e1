/*
 * Binds the other-login layout, a RelativeLayout root with one required TextView, tv_other_login.
 * inflate builds the view, and bind returns the binding or throws NullPointerException naming the
 * missing id.
 */
package com.brivonex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivonex.login.R;

public final class LoginOtherLoginBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView tvOtherLogin;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    private LoginOtherLoginBinding(RelativeLayout rootView, TextView tvOtherLogin) {
        this.rootView = rootView;
        this.tvOtherLogin = tvOtherLogin;
    }

    /**
     * Same RelativeLayout as getRoot.
     */
    public RelativeLayout getRootView() {
        return rootView;
    }

    public static LoginOtherLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginOtherLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attach set to false, a non-null parent only supplies layout params; the addView
        // below does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.login_other_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginOtherLoginBinding bind(View rootView) {
        // A missing child view breaks out with its id to the error below.
        int id;
        missingId: {
            id = R.id.tv_other_login;
            // A view under this id that is not a TextView fails here with ClassCastException.
            TextView tvOtherLogin = rootView.findViewById(id);
            if (tvOtherLogin == null) {
                break missingId;
            }

            // Reached only when tv_other_login exists; the cast needs a RelativeLayout root.
            return new LoginOtherLoginBinding((RelativeLayout) rootView, tvOtherLogin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
