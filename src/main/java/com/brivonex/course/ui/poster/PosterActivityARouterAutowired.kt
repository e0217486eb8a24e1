/*
 * Fills PosterActivity's extras from the intent that launched it when ARouter calls inject for
 * that activity.
 */
package com.brivonex.course.ui.poster

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `PosterActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as PosterActivity
    // extras becomes null if the intent holds no Parcelable under router_bundle.
    substitute.extras = substitute.intent.getParcelableExtra("router_bundle")
  }
}
