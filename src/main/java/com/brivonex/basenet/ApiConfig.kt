/*
 * Builds every H5 page URL by appending a path to baseUrl, so baseUrl must end with a slash.
 */
package com.brivonex.basenet

/**
 * The app server's address: the system property brivonex.api.base.url, else this machine.
 */
object ApiConfig {

    /**
     * Read on every getter call, so assigning it later moves all the URLs.
     */
    var baseUrl: String = System.getProperty("brivonex.api.base.url") ?: "http://127.0.0.1:8080/"

    /** The H5 pages the server keeps: user agreement, privacy policy, NCME authorisation notice and feedback. */
    fun getUserProtocolUrl() = baseUrl + "h5/protocol/user"

    fun getPrivacyProtocolUrl() = baseUrl + "h5/protocol/privacy"

    fun getProtocolDoctorNcme() = baseUrl + "h5/protocolDoctorNcme"

    fun getFeedBackWebUrl() = baseUrl + "h5/feedback"
}
