/*
 * Binds a share item layout whose ConstraintLayout root holds an ImageView and a platform
 * TextView. The inflate overloads inflate the item and call bind. bind reuses the root as
 * container, then looks up iv_img and tv_platform and throws NullPointerException naming whichever
 * is missing first. Because container is the root itself, rootLayout and container refer to the
 * same object.
 */
package com.brivonex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivonex.mine.R;

public final class ShareDialogItemBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final ConstraintLayout container;

    public final ImageView ivImg;

    public final TextView tvPlatform;

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    private ShareDialogItemBinding(
            ConstraintLayout rootLayout,
            ConstraintLayout container,
            ImageView ivImg,
            TextView tvPlatform
    ) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.ivImg = ivImg;
        this.tvPlatform = tvPlatform;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    public static ShareDialogItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShareDialogItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing a parent with attach false sizes the item from its layout params without adding
        // it. A true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.mine_share_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShareDialogItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The root layout is also exposed as the item container.
            ConstraintLayout container = (ConstraintLayout) rootView;
            // container needs no lookup and cannot be missing, so only the two children can
            // trigger the error path. A root that is not a ConstraintLayout fails earlier with
            // ClassCastException.
            id = R.id.iv_img;
            ImageView ivImg = rootView.findViewById(id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.tv_platform;
            TextView tvPlatform = rootView.findViewById(id);
            if (tvPlatform == null) {
                break missingId;
            }

            return new ShareDialogItemBinding((ConstraintLayout) rootView, container, ivImg,
                    tvPlatform);
        }
        // Example: if tv_platform is absent, iv_img was already found, id is R.id.tv_platform, and
        // its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
