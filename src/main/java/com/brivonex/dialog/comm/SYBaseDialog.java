/*
 * A base DialogFragment that turns subclass-supplied settings into a dialog window. onCreateView
 * takes the content from getLayoutId or getCustomView, and onViewCreated sets the cancel behaviour
 * on the Dialog. Once the window exists, onStart applies the background, animation, size, dim and
 * gravity from the overridable getters. onDestroy tells the shared DialogQueue that this dialog is
 * gone, and the lifecycle methods also report to the tracing and analytics hooks. Static helpers
 * read the screen, status bar and navigation bar sizes from an Activity.
 */
package com.brivonex.dialog.comm;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.brivonex.dialog.comm.queue.DialogQueue;

public abstract class SYBaseDialog extends DialogFragment {

    /**
     * A shared scratch point reused by getScreenWidth and getScreenHeight; each call overwrites it
     * before reading it.
     */
    private static Point screenSize = new Point();
    public NBSTraceUnit _nbs_trace;
    /**
     * The content view returned by onCreateView and exposed by getContentView. It stays null if
     * neither a layout nor a custom view is provided.
     */
    private View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(), "com.brivonex.dialog.comm.SYBaseDialog", container);
        // A positive layout id takes priority; the custom view is used only when the id is 0 or
        // negative.
        if (getLayoutId() > 0) {
            view = inflater.inflate(getLayoutId(), container, false);
        } else {
            if (getCustomView() != null) {
                view = getCustomView();
            }
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(), "com.brivonex.dialog.comm.SYBaseDialog");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Copies the fragment's own cancelable flag (DialogFragment.isCancelable) onto the
            // Dialog. Cancelling on an outside touch comes from the overridable
            // isCanceledOnTouchOutside, which is true by default.
            dialog.setCancelable(isCancelable());
            dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the key. A non-cancelable dialog swallows Back on
                    // ACTION_DOWN, while a cancelable one returns false and gets the default
                    // handling. Other keys and ACTION_UP are never consumed here.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        return !isCancelable();
                    }
                    return false;
                }
            });

        }
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(getClass().getName(), "com.brivonex.dialog.comm.SYBaseDialog");
        super.onStart();
        Dialog dialog = getDialog();
        // Window settings can only be applied once the Dialog and its Window exist. Each early
        // return still ends the tracing session started above.
        if (dialog == null) {
            NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.brivonex.dialog.comm.SYBaseDialog");
            return;
        }

        Window window = dialog.getWindow();
        if (window == null) {
            NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.brivonex.dialog.comm.SYBaseDialog");
            return;
        }
        // 背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The default of 0 keeps the platform's dialog animation; a subclass returns a style
        // resource to replace it.
        if (getWindowAnimations() > 0) {
            window.setWindowAnimations(getWindowAnimations());
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Only a positive pixel width is used. Anything else, including MATCH_PARENT (-1), becomes
        // WRAP_CONTENT. The height below follows the same rule.
        if (getDialogWidth() > 0) {
            // 设置宽度
            params.width = getDialogWidth();
        } else {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        if (getDialogHeight() > 0) {
            // 设置高度
            params.height = getDialogHeight();
        } else {
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        // 设置背景暗度
        params.dimAmount = getDimAmount();
        params.gravity = getGravity();
        // The attributes are edited on the window's own LayoutParams and written back, so the
        // window applies them.
        window.setAttributes(params);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(), "com.brivonex.dialog.comm.SYBaseDialog");
    }

    protected abstract int getLayoutId();

    protected abstract View getCustomView();

    /**
     * 点击外部是否可取消
     */
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    /**
     * 设置背景暗度
     *
     * @return dimAmount
     */
    public float getDimAmount() {
        return 0.2f;
    }

    protected int getWindowAnimations() {
        return 0;
    }

    protected int getDialogHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected View getContentView() {
        return view;
    }

    /**
     * Returns the default display width in pixels, or 0 when there is no default display.
     */
    public static int getScreenWidth(Activity act) {
        WindowManager wm = act.getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();
        if (defaultDisplay != null) {
            defaultDisplay.getSize(screenSize);
            return screenSize.x;
        }
        return 0;
    }

    public static int getScreenHeight(Activity act) {
        WindowManager wm = act.getWindowManager();
        Display defaultDisplay = wm.getDefaultDisplay();
        if (defaultDisplay != null) {
            // From API 17 the real size includes the navigation bar area. The status bar height is
            // then subtracted, e.g. 1920 − 72 = 1848.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                defaultDisplay.getRealSize(screenSize);
            } else {
                defaultDisplay.getSize(screenSize);
            }
            int statusHeight = getStatusBarHeight(act);
            return screenSize.y - statusHeight;
        }
        return 0;
    }

    public static int getStatusBarHeight(Activity act) {
        Resources resources = act.getResources();
        // Reads the platform's own dimension resource by name, so the value comes from the running
        // system rather than from this app's resources.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static int getNavigationBarHeight(Activity act) {
        Resources resources = act.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called from onDestroy, so the shared queue hears about the dialog leaving on any path
        // that destroys the fragment.
        DialogQueue.getInstance().onDialogDismissed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // The tracing calls wrap the superclass call, beginning before it and ending after it, so
        // the measured span covers the resume.
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(), "com.brivonex.dialog.comm.SYBaseDialog");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(), "com.brivonex.dialog.comm.SYBaseDialog");
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
