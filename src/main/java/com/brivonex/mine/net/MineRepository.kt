/*
 * Builds the MineApi client through HttpManager's builder and forwards each call to it unchanged.
 * The client uses the shared base URL, ApiFactory's timeout for connect, read and write, and
 * BaseInterceptor, with logging off and retry on connection failure. It is created once per
 * repository, and MineViewModel holds one repository.
 */
package com.brivonex.mine.net

import com.brivonex.basenet.ApiConfig
import com.brivonex.basenet.ApiFactory
import com.brivonex.basenet.BaseInterceptor
import com.brivonex.net.HttpManager
import com.brivonex.service.app.AppContext
import okhttp3.Interceptor

class MineRepository {
    private val mineApi: MineApi = HttpManager.getInstance().createBuilder(ApiConfig.baseUrl).run {
        setLogEnabled(false)
        setConnectTimeout(ApiFactory.TIME_OUT)
        setReadTimeout(ApiFactory.TIME_OUT)
        setWriteTimeout(ApiFactory.TIME_OUT)
        setInterceptors(arrayOf<Interceptor>(BaseInterceptor()))
        setContext(AppContext.application)
        setRetryOnConnectionFailure(true)
        createApi(MineApi::class.java)
    }

    suspend fun modifyNickName(body: String) = mineApi.modifyNickName(body)

    suspend fun logout(body: String) = mineApi.logout(body)

    suspend fun getShareData(body: String) = mineApi.getShareData(body)
}
