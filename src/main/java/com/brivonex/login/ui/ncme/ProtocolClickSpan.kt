/*
 * Makes the bracketed protocol text tappable. A tap opens the shared web view route with this
 * span's title and the NCME protocol URL in one bundle.
 */
package com.brivonex.login.ui.ncme

import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.basenet.ApiConfig

/**
 * 协议点击事件类。
 * @param title 标题。
 */
internal class ProtocolClickSpan(private val title: String) : ClickableSpan() {
    /**
     * 处理点击事件。
     * @param widget 点击的View。
     */
    override fun onClick(widget: View) {
        val bundle = Bundle()
        // The web screen gets these keys under router_bundle, so both names must stay in step with
        // the screen that reads them.
        bundle.putString("h5_title", title)
        bundle.putString("h5_url",  ApiConfig.getProtocolDoctorNcme())
        ARouter.getInstance()
            .build("/web/CommWebViewActivity")
            .withBundle("router_bundle", bundle)
            .navigation()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Removes the underline that the base draw state turns on and leaves only the colour
        // styling.
        ds.isUnderlineText = false
    }
}
