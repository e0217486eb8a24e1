package com.brivonex.service.app;

import android.app.Application;

import com.brivonex.utils.toast.BigToast;

public abstract class BaseApplication extends android.app.Application {

    public BaseApplication() {
        super();
    }

    @java.lang.Override()
    public void onCreate() {
        super.onCreate();
        AppContext appContext = AppContext.INSTANCE;
        Application application = this;
        appContext.init(application);
        BigToast.instance.initContext(application);
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        com.billy.android.swipe.SmartSwipeBack.activitySlidingBack(application, null);
    }
}
