/*
 * Resets two static parts of ARouter's internals by reflection: the context held by _ARouter and
 * the provider map in Warehouse.
 */
package com.brivonex.testing

import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.RuntimeEnvironment

/**
 * ARouter initialises once per JVM and keeps the first test's Application, and each provider it
 * built then, while Robolectric makes a new Application for every test: point the router at this
 * test's and forget the providers, so screens it starts are seen here and the providers it builds
 * next are this app's, on the server address of now.
 */
fun routerOnThisApp() {
    // Called first so the router exists before its static fields are overwritten. Its result is
    // not needed.
    ARouter.getInstance()
    val field = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
    field.isAccessible = true
    // A static field, hence the null receiver.
    field.set(null, RuntimeEnvironment.getApplication())
    val providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers")
    providers.isAccessible = true
    (providers.get(null) as MutableMap<*, *>).clear()
}
