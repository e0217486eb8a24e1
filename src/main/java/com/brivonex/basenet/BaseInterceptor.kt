/*
 * Looks up the token anew on every request, so a login or logout counts from the next call.
 */
package com.brivonex.basenet

import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.login_export.service.LoginService
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the login token with every request to the app server.
 */
class BaseInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Any missing link in the chain leaves token null, and the request goes on with no token
        // header.
        val token = ARouter.getInstance().navigation(LoginService::class.java)?.getLoginData()?.token
        val request = chain.request().newBuilder()
        if (!token.isNullOrEmpty()) {
            request.header("token", token)
        }
        return chain.proceed(request.build())
    }
}
