package com.brivonex.service.app;

import android.app.Application;

import c.af;

import com.brivonex.utils.toast.BigToast;

@af(aGp = {1, 4, 1}, aGq = {1, 0, 3}, aGr = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\b&\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0016\u00a8\u0006\u0005", aGs = {"Lcom/brivonex/service/app/BaseApplication;",
        "Landroid/app/Application;", "()V", "onCreate", "", "service_release"}, k = 1)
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
        BigToast.INSTANCE.init(application);
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        com.billy.android.swipe.c_2.c(application, null);
    }
}
