/*
 * Fills DiscussionDetailsActivity's injected fields. The login service is looked up by its
 * interface type, and extras is read from the starting intent, so extras is null when the activity
 * was started without a router_bundle extra.
 */
package com.brivonex.message.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivonex.login_export.service.LoginService;

/**
 * Run by ARouter.inject(this) in the base activity's onCreate: loginService with the LoginService
 * registered in ARouter, extras from router_bundle.
 */
public class DiscussionDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // Any target other than a DiscussionDetailsActivity fails this cast.
    DiscussionDetailsActivity substitute = (DiscussionDetailsActivity)target;
    substitute.loginService = ARouter.getInstance().navigation(LoginService.class);
    substitute.extras = substitute.getIntent().getParcelableExtra("router_bundle");
  }
}
