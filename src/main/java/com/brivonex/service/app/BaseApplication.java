/*
 * Shared Application base that sets up AppContext and BigToast, tracks activity lifecycles and
 * enables swipe-back for every activity; subclasses that override onCreate must call super to keep
 * this setup.
 */
package com.brivonex.service.app;

import android.app.Application;

import com.billy.android.swipe.SmartSwipeBack;
import com.brivonex.utils.toast.BigToast;

public abstract class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.INSTANCE.init(this);
        BigToast.instance.initContext(this);
        registerActivityLifecycleCallbacks(new AppLifecycleCallbacks());
        SmartSwipeBack.activitySlidingBack(this, null);
    }
}
