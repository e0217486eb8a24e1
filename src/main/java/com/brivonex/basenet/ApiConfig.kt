package com.brivonex.basenet

/**
 * The app server's address: the system property brivonex.api.base.url, else this machine.
 */
object ApiConfig {

    var baseUrl: String = System.getProperty("brivonex.api.base.url") ?: "http://127.0.0.1:8080/"

    /** The agreement, privacy, NCME-authorisation and feedback pages, on the same server. */
    fun getUserProtocolUrl() = baseUrl + "h5/userProtocol"

    fun getPrivacyProtocolUrl() = baseUrl + "h5/privacyProtocol"

    fun getProtocolDoctorNcme() = baseUrl + "h5/protocolDoctorNcme"

    fun getFeedBackWebUrl() = baseUrl + "h5/feedback"
}
