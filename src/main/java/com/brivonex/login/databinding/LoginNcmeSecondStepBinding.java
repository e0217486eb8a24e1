/*
 * Binds the second-step layout: two EditTexts, an ImageView and three TextViews under a
 * ConstraintLayout root. The inflate overloads build the tree and hand it to bind. bind finds each
 * child by id and returns a binding only when all six exist; otherwise it throws with the resource
 * name of the first missing id.
 */
package com.brivonex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivonex.login.R;

public final class LoginNcmeSecondStepBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final EditText etPassWord;
    public final EditText etPassWordAgain;
    public final ImageView ivProtocol;
    public final TextView tvNext;
    public final TextView tvPhoneNum;
    public final TextView tvProtocol;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private LoginNcmeSecondStepBinding(ConstraintLayout rootView, EditText etPassWord, EditText etPassWordAgain,
            ImageView ivProtocol, TextView tvNext, TextView tvPhoneNum, TextView tvProtocol) {
        this.rootView = rootView;
        this.etPassWord = etPassWord;
        this.etPassWordAgain = etPassWordAgain;
        this.ivProtocol = ivProtocol;
        this.tvNext = tvNext;
        this.tvPhoneNum = tvPhoneNum;
        this.tvProtocol = tvProtocol;
    }

    /**
     * Returns the ConstraintLayout that getRoot also returns.
     */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static LoginNcmeSecondStepBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginNcmeSecondStepBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflation from attaching; a non-null parent still supplies layout
        // params. Attachment follows only when attachToParent is true, and then it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.login_ncme_second_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginNcmeSecondStepBinding bind(View rootView) {
        // Each missing child view breaks out with its id to the error below.
        int id;
        // Lookup order fixes which view is reported: with et_pass_word, et_pass_word_again and
        // iv_protocol present and tv_next absent, the error names tv_next, and tv_phone_num and
        // tv_protocol are never looked up.
        missingId: {
            id = R.id.et_pass_word;
            EditText etPassWord = rootView.findViewById(id);
            if (etPassWord == null) {
                break missingId;
            }

            id = R.id.et_pass_word_again;
            EditText etPassWordAgain = rootView.findViewById(id);
            if (etPassWordAgain == null) {
                break missingId;
            }

            id = R.id.iv_protocol;
            ImageView ivProtocol = rootView.findViewById(id);
            if (ivProtocol == null) {
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = rootView.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            id = R.id.tv_phone_num;
            TextView tvPhoneNum = rootView.findViewById(id);
            if (tvPhoneNum == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            TextView tvProtocol = rootView.findViewById(id);
            if (tvProtocol == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout; otherwise this cast throws
            // ClassCastException after every child was found.
            return new LoginNcmeSecondStepBinding((ConstraintLayout) rootView, etPassWord, etPassWordAgain, ivProtocol, tvNext, tvPhoneNum, tvProtocol);
        }
        // The name comes from the view's resources, giving the full package:type/name string.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
