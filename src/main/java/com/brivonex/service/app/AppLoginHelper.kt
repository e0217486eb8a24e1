/*
 * A single instance whose exitLogin finishes every live activity from AppLifecycleCallbacks whose
 * class lies under the login package.
 */
package com.brivonex.service.app

/**
 * Leaving the login: the login module's screens close, back to the screen that asked for it.
 */
class AppLoginHelper private constructor() {

    fun exitLogin() {
        // filter builds a new list first, so activities leaving the tracked list don't disturb the
        // loop.
        AppLifecycleCallbacks.activities.filter { it.javaClass.name.startsWith("com.brivonex.login.") }.forEach { it.finish() }
    }

    companion object {
        private val instance = AppLoginHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
