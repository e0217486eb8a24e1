package com.brivonex.main

import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.service.app.BaseApplication

/**
 * The app's start: BaseApplication's set-up, then the router.
 */
class MainApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        ARouter.init(this)
    }
}
