/*
 * Binds the about-us layout's views to typed fields. Both inflate overloads end in bind, or a
 * caller can pass an already inflated root to bind directly. bind looks up the five required
 * children in a fixed order and returns a binding that holds the NestedScrollView root. The first
 * id it cannot find stops the lookup and is reported in a NullPointerException.
 */
package com.brivonex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brivonex.mine.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 关于我们
 */
public final class ActivityAboutUsBinding implements ViewBinding {
    private final NestedScrollView rootScrollView;
    public final CircleImageView ivLogo;

    public final TextView tvAboutUs;

    public final TextView tvPrivacy;

    public final TextView tvPushToken;

    public final TextView tvVersionName;

    @Override
    public View getRoot() {
        // getRoot returns the NestedScrollView, so the layout's root element must be a
        // NestedScrollView; bind casts to that type and throws ClassCastException otherwise.
        return getRootScrollView();
    }

    private ActivityAboutUsBinding(
            NestedScrollView rootScrollView,
            CircleImageView ivLogo,
            TextView tvAboutUs,
            TextView tvPrivacy,
            TextView tvPushToken,
            TextView tvVersionName
    ) {
        this.rootScrollView = rootScrollView;
        this.ivLogo = ivLogo;
        this.tvAboutUs = tvAboutUs;
        this.tvPrivacy = tvPrivacy;
        this.tvPushToken = tvPushToken;
        this.tvVersionName = tvVersionName;
    }

    public NestedScrollView getRootScrollView() {
        return rootScrollView;
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAboutUsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflation always passes false for attach and adds the view afterwards, so bind runs on
        // the same root either way. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.mine_activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAboutUsBinding bind(View rootView) {
        int id;
        // The labeled block lets any missing view jump straight to the error path, with id still
        // holding the id that failed.
        missingId:
        {
            id = R.id.iv_logo;
            CircleImageView ivLogo = rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tv_about_us;
            TextView tvAboutUs = rootView.findViewById(id);
            if (tvAboutUs == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = rootView.findViewById(id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_push_token;
            TextView tvPushToken = rootView.findViewById(id);
            if (tvPushToken == null) {
                break missingId;
            }

            id = R.id.tv_version_name;
            TextView tvVersionName = rootView.findViewById(id);
            if (tvVersionName == null) {
                break missingId;
            }

            return new ActivityAboutUsBinding((NestedScrollView) rootView, ivLogo, tvAboutUs,
                    tvPrivacy, tvPushToken, tvVersionName);
        }
        // getResourceName gives the full package:id/entry name. For example, a missing tv_privacy
        // yields a message ending in id/tv_privacy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
