// Stand-in for the carrier sign-in SDK's page settings: the page is the SDK's own screen, not rebuilt, so the builder accepts the settings and keeps none.
package com.netease.nis.quicklogin.helper;

import android.content.Context;
import android.view.View;

public class UnifyUiConfig {
    private UnifyUiConfig() {
    }

    /** Told of a click on a view added with addCustomView. */
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }

    public static class Builder {
        public Builder setStatusBarColor(int statusBarColor) {
            return this;
        }

        public Builder setStatusBarDarkColor(boolean statusBarDarkColor) {
            return this;
        }

        public Builder setHideNavigation(boolean hideNavigation) {
            return this;
        }

        public Builder setLogoIconName(String logoIconName) {
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            return this;
        }

        public Builder setLogoHeight(int logoHeight) {
            return this;
        }

        public Builder setLogoXOffset(int logoXOffset) {
            return this;
        }

        public Builder setLogoTopYOffset(int logoTopYOffset) {
            return this;
        }

        public Builder setHideLogo(boolean hideLogo) {
            return this;
        }

        public Builder setMaskNumberColor(int maskNumberColor) {
            return this;
        }

        public Builder setMaskNumberSize(int maskNumberSize) {
            return this;
        }

        public Builder setMaskNumberXOffset(int maskNumberXOffset) {
            return this;
        }

        public Builder setMaskNumberTopYOffset(int maskNumberTopYOffset) {
            return this;
        }

        public Builder setMaskNumberBottomYOffset(int maskNumberBottomYOffset) {
            return this;
        }

        public Builder setSloganSize(int sloganSize) {
            return this;
        }

        public Builder setSloganColor(int sloganColor) {
            return this;
        }

        public Builder setSloganXOffset(int sloganXOffset) {
            return this;
        }

        public Builder setSloganTopYOffset(int sloganTopYOffset) {
            return this;
        }

        public Builder setSloganBottomYOffset(int sloganBottomYOffset) {
            return this;
        }

        public Builder setLoginBtnText(String loginBtnText) {
            return this;
        }

        public Builder setLoginBtnTextColor(int loginBtnTextColor) {
            return this;
        }

        public Builder setLoginBtnBackgroundRes(String loginBtnBackgroundRes) {
            return this;
        }

        public Builder setLoginBtnWidth(int loginBtnWidth) {
            return this;
        }

        public Builder setLoginBtnHeight(int loginBtnHeight) {
            return this;
        }

        public Builder setLoginBtnTextSize(int loginBtnTextSize) {
            return this;
        }

        public Builder setLoginBtnXOffset(int loginBtnXOffset) {
            return this;
        }

        public Builder setLoginBtnTopYOffset(int loginBtnTopYOffset) {
            return this;
        }

        public Builder setLoginBtnBottomYOffset(int loginBtnBottomYOffset) {
            return this;
        }

        public Builder setPrivacyTextStart(String privacyTextStart) {
            return this;
        }

        public Builder setProtocolText(String protocolText) {
            return this;
        }

        public Builder setProtocolLink(String protocolLink) {
            return this;
        }

        public Builder setProtocol2Text(String protocol2Text) {
            return this;
        }

        public Builder setProtocol2Link(String protocol2Link) {
            return this;
        }

        public Builder setPrivacyTextColor(int privacyTextColor) {
            return this;
        }

        public Builder setPrivacyProtocolColor(int privacyProtocolColor) {
            return this;
        }

        public Builder setHidePrivacyCheckBox(boolean hidePrivacyCheckBox) {
            return this;
        }

        public Builder setPrivacyXOffset(int privacyXOffset) {
            return this;
        }

        public Builder setPrivacyState(boolean privacyState) {
            return this;
        }

        public Builder setPrivacySize(int privacySize) {
            return this;
        }

        public Builder setPrivacyTopYOffset(int privacyTopYOffset) {
            return this;
        }

        public Builder setPrivacyBottomYOffset(int privacyBottomYOffset) {
            return this;
        }

        public Builder setPrivacyTextGravityCenter(boolean privacyTextGravityCenter) {
            return this;
        }

        public Builder setProtocolPageNavTitleSize(int protocolPageNavTitleSize) {
            return this;
        }

        public Builder setProtocolPageNavColor(int protocolPageNavColor) {
            return this;
        }

        public Builder setProtocolPageNavTitleColor(int protocolPageNavTitleColor) {
            return this;
        }

        public Builder setProtocolPageNavBackIcon(String protocolPageNavBackIcon) {
            return this;
        }

        /**
         * The view, its id, position and listener are all dropped, so the CustomViewListener given
         * here is never called in this stub; the carrier sign-in SDK itself places the added view
         * on its own sign-in page and calls the listener when that view is clicked.
         */
        public Builder addCustomView(View view, String viewId, int positionType, CustomViewListener listener) {
            return this;
        }

        public UnifyUiConfig build(Context context) {
            return new UnifyUiConfig();
        }
    }
}
