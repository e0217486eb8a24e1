package com.brivonex.basenet

/**
 * The app server's address: the system property brivonex.api.base.url, else this machine.
 */
object ApiConfig {

    var baseUrl: String = System.getProperty("brivonex.api.base.url") ?: "http://127.0.0.1:8080/"
}
