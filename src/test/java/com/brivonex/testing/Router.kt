package com.brivonex.testing

import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.RuntimeEnvironment

/**
 * ARouter initialises once per JVM and keeps the first test's Application, while Robolectric makes
 * a new one for every test: point the router at this test's, so screens it starts are seen here.
 */
fun routerOnThisApp() {
    ARouter.getInstance()
    val field = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
    field.isAccessible = true
    field.set(null, RuntimeEnvironment.getApplication())
}

/**
 * ARouter keeps each provider it builds for the JVM, with the server address of that time: forget
 * [type]'s, so the next navigation builds one that reaches the server stand-in started now.
 */
fun freshProvider(type: Class<*>) {
    val field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providers")
    field.isAccessible = true
    (field.get(null) as MutableMap<*, *>).remove(type)
}
