/*
 * Binds the identity screen layout to typed view references. inflate builds the view tree, and
 * bind looks up four required children by id, stores them in final fields and fails fast with the
 * missing view's resource name. Callers can use either inflate overload or call bind on a root
 * that is already inflated. Either way the returned object holds only views.
 */
package com.brivonex.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.noober.background.view.BLTextView;
import com.brivonex.login.R;

public final class LoginIdentityActivityBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView tvIdentity;
    public final TextView tvIdentityTip;
    public final BLTextView tvNext;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    private LoginIdentityActivityBinding(ConstraintLayout rootView, RecyclerView recyclerView, TextView tvIdentity,
            TextView tvIdentityTip, BLTextView tvNext) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvIdentity = tvIdentity;
        this.tvIdentityTip = tvIdentityTip;
        this.tvNext = tvNext;
    }

    /**
     * Returns the same root as getRoot, typed as ConstraintLayout.
     */
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    public static LoginIdentityActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginIdentityActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so a non-null parent only supplies layout params;
        // attaching happens below, and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.login_identity_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginIdentityActivityBinding bind(View rootView) {
        // Each missing child view breaks out with its id to the error below.
        int id;
        // Checks run top to bottom, so only the first absent view is reported: if recycler_view
        // exists but tv_identity does not, the message names tv_identity and the last two ids are
        // never looked up.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_identity;
            TextView tvIdentity = rootView.findViewById(id);
            if (tvIdentity == null) {
                break missingId;
            }

            id = R.id.tv_identity_tip;
            TextView tvIdentityTip = rootView.findViewById(id);
            if (tvIdentityTip == null) {
                break missingId;
            }

            id = R.id.tv_next;
            BLTextView tvNext = rootView.findViewById(id);
            if (tvNext == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LoginIdentityActivityBinding((ConstraintLayout) rootView, recyclerView, tvIdentity, tvIdentityTip, tvNext);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
