/*
 * Gives tests one StubServer per JVM and two helpers built on it. post sends a JSON body to the
 * app API and parses the reply. login runs the two-step verification and stores the result as the
 * app would. Every request goes through start, so ApiConfig.baseUrl points at this server before
 * each call.
 */
package com.brivonex.testing

import com.brivonex.basenet.ApiConfig
import com.brivonex.login.service.LoginServiceImp
import com.brivonex.login_export.data.LoginData
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import stubserver.StubServer

/** The server stand-in, started once on a free port, with ApiConfig pointed at it. */
object Server {
    /**
     * Port 0 lets the system choose a free port, and lazy makes the first use the only start.
     */
    val server: StubServer by lazy { StubServer.start(0) }

    fun start(): StubServer = server.also { ApiConfig.baseUrl = it.baseUrl() }

    /** Posts [body] to v1/api/medic/app/[path] and returns the envelope. */
    fun post(path: String, body: String, token: String? = null): JsonObject {
        val request = Request.Builder().url(start().baseUrl() + "v1/api/medic/app/" + path)
            .post(body.toRequestBody("application/json".toMediaType()))
        // The header is added only when a token is given. The login steps send none.
        if (token != null) request.header("token", token)
        // use closes the response. body!! fails if a reply comes back without a body.
        OkHttpClient().newCall(request.build()).execute().use {
            return Gson().fromJson(it.body!!.string(), JsonObject::class.java)
        }
    }

    /** Logs [phone] in at the server with the code it sends, and saves the login as the app does. */
    fun login(phone: String = "13800000001"): LoginData {
        post("user/sendVerification", "{\"phone\":\"$phone\"}")
        // The code comes from the server's record of the last one it issued for this phone, so
        // sendVerification must run first.
        val data = post("user/login/verification", "{\"phone\":\"$phone\",\"captcha\":\"${server.lastCode(phone)}\"}")["data"]
        return Gson().fromJson(data, LoginData::class.java).also { LoginServiceImp().saveLoginData(it) }
    }
}
