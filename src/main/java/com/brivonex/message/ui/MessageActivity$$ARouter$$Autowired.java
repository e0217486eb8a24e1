/*
 * Sets MessageActivity.extras from the starting intent's parcelable router_bundle extra. It stays
 * null when the intent carries none, which MessageActivity reads as the system tab.
 */
package com.brivonex.message.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Run by ARouter.inject(this) in the base activity's onCreate: extras from router_bundle.
 */
public class MessageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target other than a MessageActivity fails this cast.
    MessageActivity substitute = (MessageActivity)target;
    substitute.extras = substitute.getIntent().getParcelableExtra("router_bundle");
  }
}
