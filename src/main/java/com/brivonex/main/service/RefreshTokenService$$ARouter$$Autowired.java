package com.brivonex.main.service;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.brivonex.login_export.service.LoginService;

/**
 * Run by ARouter.inject(this) in RefreshTokenService.onCreate. It fills loginService with the
 * LoginService registered in ARouter.
 */
public class RefreshTokenService$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RefreshTokenService substitute = (RefreshTokenService)target;
    // This overwrites loginService on every inject call.
    substitute.loginService = ARouter.getInstance().navigation(LoginService.class);
  }
}
