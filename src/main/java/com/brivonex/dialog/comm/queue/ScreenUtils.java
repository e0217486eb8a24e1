/*
 * Static helpers that convert dp and sp to pixels and measure an activity's display. They report
 * the width, the height minus the status bar, and the system bar heights read from the platform's
 * own dimension resources. They also guess whether an on-screen navigation bar exists. Width and
 * height both write into one shared static Point and read it straight after getSize.
 */
package com.brivonex.dialog.comm.queue;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * 屏幕测量工具类
 */
public class ScreenUtils {
    private static Point screenSize = new Point();

    /**
     * 将dp转为px
     */
    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds to nearest instead of truncating: 10dp at density
        // 2.75 is 27.5, plus 0.5 gives 28 rather than 27.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 将sp转为px
     */
    public static int sp2px(Context context, float spVal) {
        // scaledDensity includes the user's font-size setting, so the same sp value yields more
        // pixels when system text is enlarged.
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        if (defaultDisplay != null) {
            defaultDisplay.getSize(screenSize);
            return screenSize.x;
        }
        // With no display available, the width and the height both come back as 0.
        return 0;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        if (defaultDisplay != null) {
            defaultDisplay.getSize(screenSize);
            int statusHeight = getStatusBarHeight(activity);
            // getSize reports the app's usable area; subtracting the status bar means, for
            // example, 2260 from a y of 2340 with an 80-pixel bar.
            return screenSize.y - statusHeight;//不包括头部状态栏
        }
        return 0;
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Looks the dimension up by name in the "android" package, so the value comes from the
        // device's framework resources, not this library's.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(id);
    }

    /**
     * 获取底部导航栏的高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Resolved the same way as the status bar; the value is the framework's dimension even
        // when hasNavigationBar would report false.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(id);
    }



    /**
     * 是否有导航栏(即底部的那三个按钮栏)
     */
    public static boolean hasNavigationBar(Activity activity) {
        //期望效果:有导航栏, 返回true, 没有返回false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //4.2及以上可用
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            // size是可用区域高度, realSize是屏幕实际高度, 两者不同即代表存在 Navigation bar
            return realSize.y != size.y;
        } else {
            // On releases before 4.2 there is no real size to compare, so a hardware menu or back
            // key is taken to mean buttons are physical.
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if (menu || back) {
                //存在 menu 或 back 键,判定没有导航栏
                return false;
            } else {
                //否则, 导航栏是存在的
                return true;
            }
        }
    }
}
