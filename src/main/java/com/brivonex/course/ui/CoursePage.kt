/*
 * Builds the page URL from the course id, so id 42 gives baseUrl followed by h5/course/42, then
 * routes to the shared web screen with the URL and title in one bundle.
 */
package com.brivonex.course.ui

import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.brivonex.basenet.ApiConfig

/**
 * A course's page on the server's H5 site, opened in the web screen.
 */
object CoursePage {

    fun open(coursesId: Int, title: String?) {
        val bundle = Bundle()
        bundle.putString("h5_url", ApiConfig.baseUrl + "h5/course/" + coursesId)
        bundle.putString("h5_title", title)
        ARouter.getInstance().build("/web/CommWebViewActivity")
            .withBundle("router_bundle", bundle)
            .navigation()
    }
}
