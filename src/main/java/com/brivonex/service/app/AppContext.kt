/*
 * Reading application before init has run throws, as with any unset lateinit property.
 */
package com.brivonex.service.app

import android.app.Application

/**
 * The application, kept by BaseApplication.onCreate for code that has no context of its own.
 */
object AppContext {

    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }
}
