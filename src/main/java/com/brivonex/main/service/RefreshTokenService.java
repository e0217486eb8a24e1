/*
 * Keeps the stored login token fresh while the service is started. onCreate fills loginService
 * through ARouter, starts a Timer that runs RefreshTimer after 1 ms and then every five minutes,
 * and refreshes at once if a refresh token is stored. Each refresh posts the token as JSON through
 * TokenRepository and ApiFactory. A success saves the new LoginData through loginService, and
 * error 401 or 60003 logs out.
 */
package com.brivonex.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivonex.basenet.ApiFactory;
import com.brivonex.basenet.TokenRepository;
import com.brivonex.basenet.ResponseObserver;
import com.brivonex.login_export.data.LoginData;
import com.brivonex.login_export.service.LoginService;
import com.brivonex.utils.date.DateUtil;
import com.brivonex.utils.json.HashMapKt;
import com.brivonex.utils.json.JsonUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Background service that, while started, checks every five minutes whether the login token is
 * about to expire and refreshes it. Login data is read and saved only through loginService.
 */
public final class RefreshTokenService extends Service {

    private final TokenRepository mTokenRepository = new TokenRepository();

    /**
     * Public so the ARouter injector can assign it directly; both the timer thread and the
     * response observer read it.
     */
    public LoginService loginService;

    /**
     * Set in onCreate and cancelled in onDestroy; a java.util.Timer runs its tasks on one
     * background thread.
     */
    private Timer mRefreshTimer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must come before the timer and the check below, because both read loginService.
        // Every use of loginService still checks it for null.
        ARouter.getInstance().inject(this);
        mRefreshTimer = new Timer();
        // 1000*60*5 = 300000 ms, so ticks come at about 0, 5 and 10 minutes after creation.
        mRefreshTimer.schedule(new RefreshTimer(), 1, 1000*60*5);
        LoginData loginData = loginService!=null?loginService.getLoginData():null;
        // Unlike the timer, this start-up refresh does not look at the deadline.
        if (loginData != null && loginData.getRefreshToken()!=null) {
            refreshToken(loginData.getRefreshToken());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further ticks; a run already in progress still finishes.
        mRefreshTimer.cancel();
    }

    /**
     * 刷新token
     */
    public final void refreshToken(String refreshToken){
        HashMap<String, Object> map = HashMapKt.getHashMap();
        map.put("refreshToken", refreshToken);
        // The observer gets the outcome: onData with the new LoginData on success, or onError with
        // a code on failure.
        ApiFactory.INSTANCE.toSubscribe(
                mTokenRepository.refreshToken(JsonUtil.INSTANCE.parseMapToJson(map)),
                new ResponseObserver<LoginData>() {
                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onData(LoginData data) {
                        updateLogin(data);
                    }

                    // The refreshed data replaces the stored data, so hasAgreeNcme and
                    // hasSelectSubject are copied from the stored LoginData. When nothing is
                    // stored, both become null and override any values in the response.
                    private void updateLogin(LoginData data){
                        if(data!=null){
                            LoginData oldData = loginService != null ? loginService.getLoginData() : null;
                            Boolean hasAgreeNcme = oldData != null ? oldData.getHasAgreeNcme() : null;
                            Boolean hasSelectSubject = oldData != null ? oldData.getHasSelectSubject() : null;
                            data.setHasAgreeNcme(hasAgreeNcme);
                            data.setHasSelectSubject(hasSelectSubject);
                            if(loginService!=null){
                                loginService.saveLoginData(data);
                            }
                        }
                    }
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        // Only these two codes log out; any other error keeps the stored login, so
                        // a later tick can try again.
                        if(code == 401 || code == 60003){
                            if (loginService != null) {
                                loginService.logout();
                            }
                        }
                    }
                }
        );
    }

    public final class RefreshTimer extends TimerTask {

        @Override
        public void run() {
            LoginData loginData = loginService!=null?loginService.getLoginData():null;
            if (loginData != null && loginData.getDeadline() != null &&
                    loginData.getRefreshToken() != null) {
                long timeDifference = DateUtil.Companion.getInstance().getTimeDifference(System.currentTimeMillis(), String.valueOf(loginData.getDeadline()));
                // The difference is divided by 60 to get minutes, so it is in seconds. A deadline
                // 20 minutes away gives 1200, which is 20 minutes, so the token is refreshed. 45
                // minutes gives 45, so there is no refresh. 50 seconds fails this check. With
                // integer division, 61 to 1859 seconds pass.
                if (timeDifference > 60) {
                    long minutesLeft = timeDifference/60;
                    //30分钟继时内需要刷新token
                    if (1<=minutesLeft && 30 >= minutesLeft) {
                        refreshToken(loginData.getRefreshToken());
                    }
                }
            }
        }
    }
}
