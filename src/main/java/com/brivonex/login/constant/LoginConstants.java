/*
 * Keeps the user's mobile number in one static field, loaded from the key-value store under
 * USER_MOBILE when the class loads. The save methods update both the field and the store, but only
 * for a non-empty number that passes the mobile-format check; a rejected number changes neither.
 */
package com.brivonex.login.constant;

import android.widget.EditText;

import com.brivonex.database.keyvalue.KeyValueStore;
import com.brivonex.login.util.PhoneNumberFormatter;
import com.brivonex.utils.string.StringUtil;

public final class LoginConstants {
    public static final String LOGIN_INFO = "login_info";
    public static final String USER_MOBILE = "user_mobile";
    public static final String REFUSE_PERMISSION_TIMES = "refuse_permission_times";
    public static final LoginConstants instance = new LoginConstants();
    private static String mobile = "";

    static {
        // Restores the last saved mobile number.
        mobile = KeyValueStore.INSTANCE.getString(USER_MOBILE, "");
    }
    
    private LoginConstants() {
    }
    
    public final String getMobile() {
        return mobile;
    }
    
    /**
     * Changes only memory; the stored number stays as it was until a save succeeds.
     */
    public final void setMobile(String mobile) {
        LoginConstants.mobile = mobile;
    }
    
    public final void saveMobile(String mobile) {
        if (mobile.length() > 0 && StringUtil.INSTANCE.isMobileNO(mobile)) {
            LoginConstants.mobile = mobile;
            KeyValueStore.INSTANCE.setString(USER_MOBILE, mobile);
        }
    }
    
    /**
     * Like saveMobile, but it takes the number from the field after the formatter's trim, so the
     * format check sees the trimmed text.
     */
    public final void saveMobile344(EditText editText) {
        String trimmed = PhoneNumberFormatter.instance.trimMobile(editText);
        if (trimmed.length() > 0 && StringUtil.INSTANCE.isMobileNO(trimmed)) {
            mobile = trimmed;
            KeyValueStore.INSTANCE.setString(USER_MOBILE, trimmed);
        }
    }
    
    public final String getTrimMobile(EditText editText) {
        return PhoneNumberFormatter.instance.trimMobile(editText);
    }
}
