/*
 * The login state that other modules look up as an ARouter provider. LoginServiceImp backs it with
 * JSON kept in the key-value store.
 */
package com.brivonex.login_export.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.brivonex.login_export.data.LoginData

/**
 * The login state, served by the login module at /login/LoginServiceImp.
 */
interface LoginService : IProvider {

    fun getLoginData(): LoginData?

    fun saveLoginData(loginData: LoginData?)

    fun isLogin(): Boolean

    fun logout()

    fun gotoLogin()
}
