/*
 * Shows one full-size status panel at a time over the player: an error message with a retry
 * button, a retrying panel, a line-changing panel, a line-failure notice, or a play-complete panel
 * with a retry button. All panels are inflated once in initView and swapped in by show, which
 * clears the previous child and cancels any pending auto-hide. Showing the retrying state calls
 * the registered callback's onRetry, and the complete panel's button hides the view and calls
 * onDismiss. onDestroy cancels a queued hide so it cannot run after the owner is done with the
 * view.
 */
package com.brivonex.live.widegt;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.util.NetworkUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.brivonex.live.R;
import com.brivonex.toast.util.ToastUtils;

public class TipsView extends RelativeLayout {

    public final static int STATE_ERROR = 1;
    public final static int STATE_RETRYING = 2;
    public final static int STATE_CHANGING = 3;
    public final static int STATE_LINE_FAIL = 4;
    public final static int STATE_COMPLETE = 5;

    private HideTask hideTask;
    /**
     * Created with no looper argument, so it is bound to the constructing thread's looper and the
     * delayed hide runs there.
     */
    private Handler handler = new Handler();
    private View errorView, changingView, lineFailView, retryingView, completeView;
    private View errorTryButton, completeTryButton;
    /**
     * One shared match-parent params object is applied to whichever panel is shown, so that panel
     * fills this layout.
     */
    private RelativeLayout.LayoutParams childLayoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

    private TipsCallback callback;

    public TipsView(Context context) {
        super(context);
        initView(context);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        errorView = LayoutInflater.from(context).inflate(R.layout.live_error_view, null, false);
        errorTryButton = errorView.findViewById(R.id.id_try);
        errorTryButton.setOnClickListener(v -> onErrorTryClick(context, v));

        changingView = LayoutInflater.from(getContext()).inflate(R.layout.live_changeing_view, null, false);
        lineFailView = LayoutInflater.from(getContext()).inflate(R.layout.live_change_line_fail_view, null,
                false);

        retryingView = LayoutInflater.from(getContext()).inflate(R.layout.live_retrying_view, null, false);

        completeView = LayoutInflater.from(getContext()).inflate(R.layout.live_play_complete_view, null, false);
        completeTryButton = completeView.findViewById(R.id.id_try);
        completeTryButton.setOnClickListener(
                v -> onCompleteTryClick(context, v));
    }

    /**
     * With no network the retry is refused and only a toast is shown; the error panel stays up.
     */
    private void onErrorTryClick(Context context, View v) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // show(STATE_RETRYING) hands the retry to the callback.
            show(TipsView.STATE_RETRYING);
        } else {
            ToastUtils.show(context.getString(R.string.comm_net_error_please_retry));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Unlike the error button, this one hides the whole view instead of entering the retrying
     * state, leaving what happens next to onDismiss.
     */
    private void onCompleteTryClick(Context context, View v) {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            setVisibility(GONE);
            if (callback != null) {
                callback.onDismiss();
            }
        } else {
            ToastUtils.show(context.getString(R.string.comm_net_error_please_retry));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setTipCallBack(TipsCallback callback) {
        this.callback = callback;
    }

    public void show(int state) {
        setVisibility(VISIBLE);
        // The panels are reused views; removing the current child first keeps addView from failing
        // on a panel that already has this parent.
        removeAllViews();

        // A pending line-failure hide must be cancelled, or it would blank the newly shown panel
        // when its delay ends.
        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
            hideTask = null;
        }

        // Any state value other than the five constants leaves the view visible and empty.
        if (state == STATE_ERROR) {
            String msg;
            // The message is chosen at show time rather than at inflation, so it reflects the
            // network state when the error is shown.
            if (NetworkUtils.isNetworkAvailable(getContext())) {
                msg = getContext().getString(R.string.live_break_off_please_retry);
            } else {
                msg = getContext().getString(R.string.comm_net_no_connect_please_retry);
            }
            TextView msgText = errorView.findViewById(R.id.id_msg_tips);
            // If the string is empty, the layout's default text is kept.
            if (!TextUtils.isEmpty(msg)) {
                msgText.setText(msg);
            }
            addView(errorView);
            errorView.setLayoutParams(childLayoutParams);
        } else if (state == STATE_RETRYING) {
            addView(retryingView);
            retryingView.setLayoutParams(childLayoutParams);
            // The retrying panel has no button of its own; the callback carries the retry out, and
            // without one the panel just stays up.
            if (callback != null) {
                callback.onRetry();
            }
        } else if (state == STATE_CHANGING) {
            addView(changingView);
            changingView.setLayoutParams(childLayoutParams);
        } else if (state == STATE_LINE_FAIL) {
            addView(lineFailView);
            lineFailView.setLayoutParams(childLayoutParams);
            // The line-failure notice is the only state that hides itself: after 3000 ms HideTask
            // clears and hides the view.
            hideTask = new HideTask();
            handler.postDelayed(hideTask, 3000);
        } else if (state == STATE_COMPLETE) {
            addView(completeView);
            completeView.setLayoutParams(childLayoutParams);
        }
    }

    public void onDestroy() {
        if (hideTask != null) {
            handler.removeCallbacks(hideTask);
            hideTask = null;
        }
    }

    public interface TipsCallback {

        void onRetry();

        void onDismiss();
    }

    private class HideTask implements Runnable {
        @Override
        public void run() {
            // Clearing the children as well as hiding means a later show starts from an empty
            // layout.
            removeAllViews();
            setVisibility(GONE);
        }
    }

}
