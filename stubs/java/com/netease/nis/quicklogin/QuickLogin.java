// Stand-in for the carrier one-click sign-in service: no carrier here, so it reports failure unless a test sets a result.
package com.netease.nis.quicklogin;

import android.content.Context;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;

public class QuickLogin {
    private static final QuickLogin INSTANCE = new QuickLogin();

    private volatile String prefetchToken = "";
    private volatile String prefetchMobileNumber;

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

    /** The sign-in page is the carrier SDK's own screen, which is not rebuilt: the config is not used. */
    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void setDebugMode(boolean debug) {
    }

    /** Closes the carrier sign-in page; there is none here. */
    public void quitActivity() {
    }
}
