// Stand-in for the swipe-back gesture helper: a gesture on a real screen, not rebuilt; activities get no swipe-back.
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;

public final class SmartSwipeBack {
    private SmartSwipeBack() {
    }

    /** Chooses the activities that get swipe-back; null means all of them. */
    public interface ActivitySwipeBackFilter {
        boolean onFilter(Activity activity);
    }

    /**
     * The filter is never called here, unlike in the library.
     */
    public static void activitySlidingBack(Application application, ActivitySwipeBackFilter filter) {
    }
}
