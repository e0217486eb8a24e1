/*
 * ARouter calls inject on a PosterActivity so that its extras field receives the Bundle passed
 * under router_bundle.
 */
package com.brivonex.live.ui.poster

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills PosterActivity's routed field when ARouter injects into it: the bundle sent under
 * "router_bundle", or null when the caller gave none.
 */
class `PosterActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        // Any target that is not a PosterActivity, null included, makes this cast throw.
        val substitute = target as PosterActivity
        substitute.extras = substitute.intent.getBundleExtra("router_bundle")
    }
}
