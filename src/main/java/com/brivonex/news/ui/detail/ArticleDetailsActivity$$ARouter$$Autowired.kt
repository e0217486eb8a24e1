/*
 * Fills ArticleDetailsActivity.extras from the launching intent's "router_bundle" Parcelable extra
 * when ARouter injects the target, so the activity reads its route arguments from that one bundle.
 */
package com.brivonex.news.ui.detail

import android.os.Bundle
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ArticleDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than ArticleDetailsActivity throws ClassCastException here.
        val substitute = target as ArticleDetailsActivity
        substitute.extras = substitute.intent.getParcelableExtra<Bundle>("router_bundle")
    }
}
