/*
 * Exposes login-related network calls, each wrapped in the shared request builder, with bodies
 * built by filling a map and serializing it through JsonUtil. Quick login uses an API interface
 * created here, and every other call goes through LoginRepository. Both login calls add the
 * statistics distinct ID as anonymousId.
 */
package com.brivonex.login.net

import androidx.lifecycle.ViewModel
import com.brivonex.basenet.ApiConfig
import com.brivonex.basenet.ApiFactory
import com.brivonex.basenet.BaseInterceptor
import com.brivonex.basenet.request
import com.brivonex.statistics.StatisticsUtil
import com.brivonex.utils.json.JsonUtil
import com.brivonex.utils.json.getHashMap

class LoginViewModel : ViewModel() {
    /**
     * Created once per ViewModel from the configured base URL with BaseInterceptor attached, and
     * used only by quickLogin.
     */
    private val loginApi =
        ApiFactory.INSTANCE.createApi(
            LoginApi::class.java,
            ApiConfig.baseUrl,
            BaseInterceptor()
        )

    private val loginRepository = LoginRepository()

    fun quickLogin(accessToken: String, token: String) = request {
        loginApi.quickLogin(JsonUtil.parseMapToJson(getHashMap().apply {
            put("accessToken", accessToken)
            put("token", token)
            put(
                "anonymousId",
                StatisticsUtil.getDistinctId()
            )
        }))
    }

    fun sendSmsCode(phoneNumber: String) = request {
        loginRepository.sendSmsCode(JsonUtil.parseMapToJson(getHashMap().apply {
            put("phone", phoneNumber)
        }))
    }

    fun smsLogin(phoneNumber: String, code: String) = request {
        loginRepository.smsLogin(JsonUtil.parseMapToJson(getHashMap().apply {
            put("phone", phoneNumber)
            // The SMS code is sent under the key "captcha", not "code".
            put("captcha", code)
            put("anonymousId", StatisticsUtil.getDistinctId())
        }))
    }

    fun accreditNcme(phoneNumber: String) = request {
        loginRepository.accreditNcme(JsonUtil.parseMapToJson(getHashMap().apply {
            put("phoneNumber", phoneNumber)
        }))
    }

    fun getSubjectList() = request {
        // The body is the serialized map from getHashMap with no entries added.
        loginRepository.getSubjectList(JsonUtil.parseMapToJson(getHashMap()))
    }

    fun setSubjectList(list: ArrayList<String>) = request {
        loginRepository.setSubjectList(JsonUtil.parseMapToJson(getHashMap().apply {
            // The whole list goes in under the single key "ids".
            put("ids", list)
        }))
    }

    /**
     * Unlike the other repository calls, this one and getUserIdentityList send no JSON body.
     */
    fun getAiFanFanUrl() = request {
        loginRepository.getAiFanFanUrl()
    }

    fun getUserIdentityList() = request {
        loginRepository.getUserIdentityList()
    }

    fun updateUserIdentity(identityCode: Int) = request {
        loginRepository.updateUserIdentity(JsonUtil.parseMapToJson(getHashMap().apply {
            put("identityCode", identityCode)
        }))
    }
}
