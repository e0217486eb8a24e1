/*
 * Binds the exit-login dialog layout, a LinearLayout root with cancel and OK TextViews, to typed
 * fields. Both inflate overloads end in bind. bind requires tv_cancel and then tv_ok, and throws
 * NullPointerException naming the first one it cannot find.
 */
package com.brivonex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brivonex.mine.R;

public final class DialogExitLoginBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final TextView tvCancel;

    public final TextView tvOk;

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    private DialogExitLoginBinding(
            LinearLayout rootLayout,
            TextView tvCancel,
            TextView tvOk
    ) {
        this.rootLayout = rootLayout;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public static DialogExitLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogExitLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done with addView afterwards, which
        // throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.mine_dialog_exit_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogExitLoginBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = rootView.findViewById(id);
            if (tvOk == null) {
                break missingId;
            }

            // Both views have been found by this point. The cast assumes the dialog layout's root
            // element is a LinearLayout.
            return new DialogExitLoginBinding((LinearLayout) rootView, tvCancel, tvOk);
        }
        // If tv_cancel is missing, tv_ok is never looked up, and id still holds tv_cancel's id for
        // the name lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
