/*
 * Applies one fixed set of options to the given web view's own WebSettings; call it before loading
 * a page so the page runs with them.
 */
package com.brivonex.web

import android.webkit.WebView

/**
 * The settings the app's pages need: JavaScript for the bridge, DOM storage, and the page fitted to
 * the screen.
 */
object WebSettingsHelper {

    fun initSettings(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // A wide viewport honours the page's viewport tag, and overview mode zooms out until
            // the page's width fits the screen.
            useWideViewPort = true
            loadWithOverviewMode = true
        }
    }
}
