/*
 * Once registered as activity lifecycle callbacks, it adds each activity on creation and removes
 * it on destruction. The companion's list therefore holds the live activities in creation order
 * for code such as AppLoginHelper.
 */
package com.brivonex.service.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the activities that are alive, oldest first.
 */
class AppLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /**
         * Kept on the companion so that readers need no instance of the callbacks.
         */
        val activities = mutableListOf<Activity>()
    }
}
