/*
 * Binds the user-info layout to typed fields: a LinearLayout root with avatar and nickname rows
 * (both ConstraintLayouts), a circular avatar image, two ImageViews, a nickname label and the
 * nickname text. The inflate overloads build the view tree and pass it to bind. bind looks up the
 * seven children in order and returns a binding only if each exists; otherwise it throws
 * NullPointerException with the first missing id's name.
 */
package com.brivonex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivonex.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 用户信息
 */
public final class ActivityUserInfoBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final ConstraintLayout clAvatar;

    public final ConstraintLayout clNick;

    public final CircleImageView ivAvatar;

    public final ImageView ivNext1;

    public final ImageView ivNext2;

    public final TextView nickLabel;

    public final TextView tvNick;

    @Override
    public View getRoot() {
        return getRootLayout();
    }

    private ActivityUserInfoBinding(
            LinearLayout rootLayout,
            ConstraintLayout clAvatar,
            ConstraintLayout clNick,
            CircleImageView ivAvatar,
            ImageView ivNext1,
            ImageView ivNext2,
            TextView nickLabel,
            TextView tvNick
    ) {
        this.rootLayout = rootLayout;
        this.clAvatar = clAvatar;
        this.clNick = clNick;
        this.ivAvatar = ivAvatar;
        this.ivNext1 = ivNext1;
        this.ivNext2 = ivNext2;
        this.nickLabel = nickLabel;
        this.tvNick = tvNick;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflation never attaches by itself; the parent only supplies layout params. The addView
        // below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.mine_activity_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUserInfoBinding bind(View rootView) {
        int id;
        // Before each lookup, id is set to the id being sought, so a break out of this block
        // leaves the failing id for the error message.
        missingId:
        {
            id = R.id.cl_avatar;
            ConstraintLayout clAvatar = rootView.findViewById(id);
            if (clAvatar == null) {
                break missingId;
            }

            id = R.id.cl_nick;
            ConstraintLayout clNick = rootView.findViewById(id);
            if (clNick == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            CircleImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_next_1;
            ImageView ivNext1 = rootView.findViewById(id);
            if (ivNext1 == null) {
                break missingId;
            }

            id = R.id.iv_next_2;
            ImageView ivNext2 = rootView.findViewById(id);
            if (ivNext2 == null) {
                break missingId;
            }

            // The label is found under the id nick, while the nickname text uses tv_nick. These
            // are separate views, bound to nickLabel and tvNick.
            id = R.id.nick;
            TextView nickLabel = rootView.findViewById(id);
            if (nickLabel == null) {
                break missingId;
            }

            id = R.id.tv_nick;
            TextView tvNick = rootView.findViewById(id);
            if (tvNick == null) {
                break missingId;
            }

            // The root cast requires the layout's root element to be a LinearLayout. Otherwise a
            // ClassCastException is thrown even after all seven lookups passed.
            return new ActivityUserInfoBinding((LinearLayout) rootView, clAvatar, clNick, ivAvatar,
                    ivNext1, ivNext2, nickLabel, tvNick);
        }
        // Example: with iv_next_2 absent, the first four lookups succeed and the exception names
        // iv_next_2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
