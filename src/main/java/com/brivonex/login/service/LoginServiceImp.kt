/*
 * Stores the login state as one JSON string under LOGIN_INFO in the key-value store. saveLoginData
 * writes it, getLoginData parses it back on every call, and isLogin checks its token. Saving and
 * logging out both update the analytics user and refresh the public analytics data afterwards.
 */
package com.brivonex.login.service

import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.database.keyvalue.KeyValueStore
import com.brivonex.login.constant.LoginConstants.LOGIN_INFO
import com.brivonex.login_export.data.LoginData
import com.brivonex.login_export.service.LoginService
import com.brivonex.statistics.StatisticsUtil
import com.brivonex.utils.json.JsonUtil

/**
 * Keeps the login data as JSON in the key-value store.
 */
class LoginServiceImp : LoginService {

    /**
     * Nothing to set up: all state lives in the key-value store.
     */
    override fun init(context: Context?) {
    }

    override fun getLoginData(): LoginData? {
        val json = KeyValueStore.getString(LOGIN_INFO, "")
        // An empty string, the default when nothing was stored, means no login.
        return if (json.isEmpty()) null else JsonUtil.parseJsonToObj(json, LoginData::class.java)
    }

    override fun saveLoginData(loginData: LoginData?) {
        // A null login is written as null rather than removed; logout is the call that removes the
        // key.
        KeyValueStore.setString(LOGIN_INFO, if (loginData == null) null else JsonUtil.parseObjToJson(loginData))
        StatisticsUtil.loginEvent(loginData?.userId)
        StatisticsUtil.setPublicData()
    }

    /**
     * Logged in means the stored JSON parses and its token is non-empty; a missing login or a null
     * or empty token gives false.
     */
    override fun isLogin(): Boolean = !getLoginData()?.token.isNullOrEmpty()

    override fun logout() {
        KeyValueStore.remove(LOGIN_INFO)
        StatisticsUtil.loginEvent(null)
        StatisticsUtil.setPublicData()
    }

    override fun gotoLogin() {
        ARouter.getInstance().build("/login/SmsLoginActivity").navigation()
    }
}
