// Stand-in for the carrier sign-in SDK's one-click listener: told the carrier's access code for this device's number, or why there is none.
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String YDToken, String accessCode);

    void onGetTokenError(String YDToken, String msg);
}
