package com.brivonex.web_export

import android.webkit.WebViewClient

/**
 * The web client of the app's pages: links open in the same web view.
 */
open class ArticleWebViewClient : WebViewClient()
