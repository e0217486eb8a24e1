/*
 * A mutable holder of a login token and its expiry; both stay null until set.
 */
package com.brivonex.web.bean

/**
 * The login handed to a page by transmitLoginInfo.
 */
class LoginInfo {
    var token: String? = null
    var expire: Long? = null
}
