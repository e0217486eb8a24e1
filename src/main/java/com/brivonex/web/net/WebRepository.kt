/*
 * Gives callers the share-data request without creating the Retrofit API each time.
 */
package com.brivonex.web.net

import com.brivonex.basenet.ApiConfig
import com.brivonex.basenet.ApiFactory
import com.brivonex.basenet.BaseInterceptor

class WebRepository {

    /**
     * Built once per repository against the shared base URL, with the base interceptor on every
     * request.
     */
    private val webApi = ApiFactory.INSTANCE.createApi(WebApi::class.java, ApiConfig.baseUrl, BaseInterceptor())

    suspend fun fetchShareData(body: String) = webApi.fetchShareData(body)
}
