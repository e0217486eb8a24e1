package com.brivonex.login.data

/**
 * One identity of user/getUserIdentityList; hasSelect marks the one chosen.
 */
data class IdentityItemData(val code: Int? = null, val name: String? = null, var hasSelect: Boolean = false)
