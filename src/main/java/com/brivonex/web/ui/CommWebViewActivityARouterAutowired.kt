/*
 * Sets CommWebViewActivity.extras from the intent's "router_bundle" parcelable extra when inject
 * receives that activity.
 */
package com.brivonex.web.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CommWebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target other than a CommWebViewActivity, including null, throws here.
        val substitute = target as CommWebViewActivity

        // 注入 'extras'
        substitute.extras = substitute.intent.getParcelableExtra("router_bundle")
    }
}
