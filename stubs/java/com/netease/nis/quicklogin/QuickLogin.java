// Stand-in for the carrier one-click sign-in service: no carrier here, so it reports failure unless a test sets a result.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();

    private volatile String prefetchToken = "";
    private volatile String prefetchMobileNumber;
    private volatile String accessCode;

    private QuickLogin() {
    }

    public static QuickLogin getInstance(Context context, String businessId) {
        return INSTANCE;
    }

    /** Test hook: later prefetches succeed with this token and masked number; a null number makes them fail again. */
    public void setPrefetchResult(String token, String mobileNumber) {
        prefetchToken = token;
        prefetchMobileNumber = mobileNumber;
    }

    /** Answers on the calling thread. */
    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String mobileNumber = prefetchMobileNumber;
        if (mobileNumber == null) {
            listener.onGetMobileNumberError("", "carrier sign-in is not available");
        } else {
            listener.onGetMobileNumberSuccess(prefetchToken, mobileNumber);
        }
    }

    /** Test hook: later onePass calls grant this mobile number, which their access code names; null makes them fail again. */
    public void setOnePassResult(String mobileNumber) {
        this.accessCode = mobileNumber;
    }

    /** The one-click sign-in: answers on the calling thread, with the prefetch token. */
    public void onePass(QuickLoginTokenListener listener) {
        String code = accessCode;
        if (code == null) {
            listener.onGetTokenError(prefetchToken, "carrier sign-in is not available");
        } else {
            listener.onGetTokenSuccess(prefetchToken, code);
        }
    }

    /** The sign-in page is the carrier SDK's own screen, which is not rebuilt: the config is not used. */
    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void setDebugMode(boolean debug) {
    }

    /** Closes the carrier sign-in page; there is none here. */
    public void quitActivity() {
    }
}
