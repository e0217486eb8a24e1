/*
 * Runs one-tap login with the phone number and has no layout of its own. onCreate asks the shared
 * quick-login instance for a token. On success it passes the access code and token to
 * LoginViewModel.quickLogin. A token error or a failed login closes the SDK's page and falls back
 * to SMS login. Every path ends by finishing this activity.
 */
package com.brivonex.login.ui.quick

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.brivonex.basenet.handleResponse
import com.brivonex.login.net.LoginViewModel
import com.brivonex.login.ui.SmsLoginActivity
import com.brivonex.logutil.LogUtil
import com.brivonex.toast.util.ToastUtils

/**
 * 本机号码一键登录：易盾的授权页给出运营商的 accessCode，拿它登录；取不到或登录失败时改用短信验证码登录
 */
class QuickLoginActivity : AppCompatActivity() {

    /**
     * This is created in onCreate before the token request, so it is ready when a callback
     * arrives.
     */
    private lateinit var mLoginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        QuickLoginConfig.getQuickLogin().onePass(object : QuickLoginTokenListener {
            override fun onGetTokenSuccess(YDToken: String, accessCode: String) {
                // Both callbacks go through runOnUiThread, since observing LiveData and navigating
                // have to happen on the main thread.
                runOnUiThread { quickLogin(accessCode, YDToken) }
            }

            override fun onGetTokenError(YDToken: String, msg: String) {
                LogUtil.i("token: $YDToken, msg: $msg")
                runOnUiThread { gotoSmsLogin() }
            }
        })
    }

    private fun quickLogin(accessCode: String, YDToken: String) {
        mLoginViewModel.quickLogin(accessCode, YDToken).observe(this) {
            // On success the SDK's page is closed first, and the login is then saved and passed on
            // through SmsLoginActivity.saveLoginAndGoOn. On error the server's message is shown
            // when there is one, then SMS login takes over.
            it.handleResponse(onSuccess = { loginData ->
                QuickLoginConfig.getQuickLogin().quitActivity()
                SmsLoginActivity.saveLoginAndGoOn(loginData)
                finish()
            }, onError = { _, message ->
                if (!message.isNullOrEmpty()) ToastUtils.show(message)
                gotoSmsLogin()
            })
        }
    }

    /**
     * Closes the quick-login page first, then opens SMS login and finishes, so this activity never
     * stays underneath it.
     */
    private fun gotoSmsLogin() {
        QuickLoginConfig.getQuickLogin().quitActivity()
        ARouter.getInstance().build("/login/SmsLoginActivity").navigation()
        finish()
    }
}
