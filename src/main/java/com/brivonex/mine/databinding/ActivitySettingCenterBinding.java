/*
 * Binds the settings-center layout to typed fields: a LinearLayout root holding a
 * NestedScrollView, two LinearLayout rows for cache clearing and notices, and six TextViews.
 * Callers either inflate the layout through an inflate overload or hand an existing root to bind.
 * bind resolves the nine children one by one in a fixed order and builds the binding only when
 * every one is present. The first id that is not found ends the search and is reported through a
 * NullPointerException.
 */
package com.brivonex.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.brivonex.mine.R;

/**
 * 设置中心
 */
public final class ActivitySettingCenterBinding implements ViewBinding {
    private final LinearLayout rootLayout;
    public final LinearLayout llClearCache;

    public final LinearLayout llNotice;

    public final NestedScrollView scrollView;

    public final TextView tvAboutUs;

    public final TextView tvCache;

    public final TextView tvExitLogin;

    public final TextView tvLogoutAccount;

    public final TextView tvNotice;

    public final TextView tvPrivacySetting;

    @Override
    public View getRoot() {
        // The root is the outer LinearLayout, not scrollView. The scroll view is one of the
        // looked-up descendants rather than the returned root.
        return getRootLayout();
    }

    private ActivitySettingCenterBinding(
            LinearLayout rootLayout,
            LinearLayout llClearCache,
            LinearLayout llNotice,
            NestedScrollView scrollView,
            TextView tvAboutUs,
            TextView tvCache,
            TextView tvExitLogin,
            TextView tvLogoutAccount,
            TextView tvNotice,
            TextView tvPrivacySetting
    ) {
        this.rootLayout = rootLayout;
        this.llClearCache = llClearCache;
        this.llNotice = llNotice;
        this.scrollView = scrollView;
        this.tvAboutUs = tvAboutUs;
        this.tvCache = tvCache;
        this.tvExitLogin = tvExitLogin;
        this.tvLogoutAccount = tvLogoutAccount;
        this.tvNotice = tvNotice;
        this.tvPrivacySetting = tvPrivacySetting;
    }

    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public static ActivitySettingCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingCenterBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflates detached and attaches afterwards with addView, so a true attachToParent with a
        // null parent throws.
        View root = inflater.inflate(R.layout.mine_activity_setting_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingCenterBinding bind(View rootView) {
        int id;
        // Each id assignment comes before its lookup, so a break leaves id set to the missing
        // view's id.
        missingId:
        {
            id = R.id.ll_clear_cache;
            LinearLayout llClearCache = rootView.findViewById(id);
            if (llClearCache == null) {
                break missingId;
            }

            id = R.id.ll_notice;
            LinearLayout llNotice = rootView.findViewById(id);
            if (llNotice == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_about_us;
            TextView tvAboutUs = rootView.findViewById(id);
            if (tvAboutUs == null) {
                break missingId;
            }

            id = R.id.tv_cache;
            TextView tvCache = rootView.findViewById(id);
            if (tvCache == null) {
                break missingId;
            }

            id = R.id.tv_exit_login;
            TextView tvExitLogin = rootView.findViewById(id);
            if (tvExitLogin == null) {
                break missingId;
            }

            // The tvLogoutAccount field is bound to the tv_louout_account id, so renaming either
            // side must keep the two in step.
            id = R.id.tv_louout_account;
            TextView tvLogoutAccount = rootView.findViewById(id);
            if (tvLogoutAccount == null) {
                break missingId;
            }

            id = R.id.tv_notice;
            TextView tvNotice = rootView.findViewById(id);
            if (tvNotice == null) {
                break missingId;
            }

            id = R.id.tv_privacy_setting;
            TextView tvPrivacySetting = rootView.findViewById(id);
            if (tvPrivacySetting == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root is cast to LinearLayout, so a
            // layout with a different root element fails here with ClassCastException.
            return new ActivitySettingCenterBinding((LinearLayout) rootView, llClearCache,
                    llNotice, scrollView, tvAboutUs, tvCache, tvExitLogin, tvLogoutAccount,
                    tvNotice, tvPrivacySetting);
        }
        // Example: if tv_notice is absent, the first seven lookups succeed, id is R.id.tv_notice,
        // and the message ends with its name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
