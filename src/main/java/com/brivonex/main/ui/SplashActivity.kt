/*
 * Shows the splash layout, then after SPLASH_MILLIS opens MainActivity by route and finishes
 * itself, so Back does not return to it.
 */
package com.brivonex.main.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.main.R

/**
 * 启动页：停留片刻后进入首页
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity_splash)
        // Posted on the main looper, so the navigation and finish run on the UI thread 1500 ms
        // after onCreate.
        Handler(Looper.getMainLooper()).postDelayed({
            ARouter.getInstance().build("/app/MainActivity").navigation(this)
            finish()
        }, SPLASH_MILLIS)
    }

    companion object {
        const val SPLASH_MILLIS = 1500L
    }
}
