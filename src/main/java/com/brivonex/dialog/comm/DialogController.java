/*
 * Carries the settings of a title, message and two-button dialog and applies them to its content
 * view. A Builder collects the options, and applyTo copies them into a controller created for one
 * DialogHost. The getters expose the window settings, and bindView fills the tv_title, tv_content,
 * tv_positive and tv_negative views. Button taps go through one shared listener, which finds the
 * button that was hit and passes the host to the matching OnDialogClickListener. The host is held
 * weakly, so callbacks are skipped once it has been collected.
 */
package com.brivonex.dialog.comm;

import android.app.FragmentManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.brivonex.dialog.R;
import com.brivonex.dialog.comm.queue.ScreenUtils;

import java.lang.ref.WeakReference;

/**
 * Describe：Dialog行为控制器
 */

public class DialogController {

    /**
     * These defaults only last until applyTo runs. applyTo overwrites dim, gravity, the cancel
     * flags and the animations with the Builder's values, which have different defaults (0.6 dim,
     * no cancel on outside touch).
     */
    private float dimAmount = 0.2f;
    private int gravity = Gravity.CENTER;
    private boolean canceledOnTouchOutside = true;
    private boolean cancelable;
    private int windowAnimations;
    /**
     * Width and height stay 0 unless the Builder supplied a positive pixel size. applyTo drops 0
     * and negative values such as WRAP_CONTENT (-2), so 0 here means no explicit size was given.
     */
    private int dialogWidth;
    private int dialogHeight;
    /**
     * Held weakly so the controller does not keep the host alive. Both the click listener and
     * applyContent check get() for null before using it.
     */
    private WeakReference<DialogHost> hostRef;
    private SpannableStringBuilder titleText;
    /**
     * Set by applyContent from the bound view. clickListener compares against these by identity to
     * tell which button was tapped.
     */
    private TextView negativeButton;
    private TextView positiveButton;
    private View dialogView;
    private DialogHost.OnDialogClickListener positiveListener;
    private DialogHost.OnDialogClickListener negativeListener;
    /**
     * Null means the value from the layout is left untouched; each style field is applied only
     * when it is set.
     */
    private Integer titleColor = null;
    private Integer titleSize = null;
    private Integer messageColor = null;
    private Integer messageSize = null;
    private Integer messagePaddingTop = null;
    private Integer messagePaddingBottom = null;
    private Integer negativeColor = null;
    private Integer negativeSize = null;
    private Integer positiveColor = null;
    private Integer positiveSize = null;
    private Integer negativeBackground = null;
    private Integer positiveBackground = null;
    private SpannableStringBuilder messageText;
    private SpannableStringBuilder negativeText;
    private SpannableStringBuilder positiveText;
    private boolean showNegative;
    private boolean showPositive;
    /**
     * Positive when the dialog is built from a layout resource; 0 when a ready-made view was
     * supplied instead.
     */
    private int layoutId;

    DialogController(DialogHost host) {
        hostRef = new WeakReference<>(host);
    }

    int getWindowAnimations() {
        return windowAnimations;
    }

    int getLayoutId() {
        return layoutId;
    }

    void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    int getDialogWidth() {
        return dialogWidth;
    }

    int getDialogHeight() {
        return dialogHeight;
    }

    float getDimAmount() {
        return dimAmount;
    }

    public int getGravity() {
        return gravity;
    }

    boolean isCanceledOnTouchOutside() {
        return canceledOnTouchOutside;
    }

    boolean isCancelable() {
        return cancelable;
    }

    public void setDialogView(View view) {
        this.dialogView = view;
    }

    View getCustomView() {
        return this.dialogView;
    }

    /**
     * Must run once the content view exists. With a layout id, applyTo leaves dialogView null, so
     * applyContent returns early until this call supplies the inflated view. The background
     * colours are applied after applyContent so they replace the bordered drawable that the
     * single-button branches set.
     */
    public void bindView(View view) {
        this.setDialogView(view);
        // Passes the controller's own fields, so the listener assignments inside applyContent
        // store the same values back.
        applyContent(positiveListener, negativeListener, titleText, titleColor, titleSize, messageText, messageColor,
                messageSize, messagePaddingTop, messagePaddingBottom, showNegative, negativeText, negativeColor,
                negativeSize, showPositive, positiveText, positiveColor, positiveSize);
        if (negativeButton != null && negativeBackground != null) {
            negativeButton.setBackgroundColor(negativeBackground);
        }
        if (positiveButton != null && positiveBackground != null) {
            positiveButton.setBackgroundColor(positiveBackground);
        }
    }

    /**
     * Looks up the four views by id and styles each one that is found, so a layout may omit any of
     * them. Does nothing when no view is bound.
     */
    private void applyContent(DialogHost.OnDialogClickListener positiveListener, DialogHost.OnDialogClickListener negativeListener,
                              SpannableStringBuilder titleText, Integer titleColor, Integer titleSize, SpannableStringBuilder messageText,
                              Integer messageColor, Integer messageSize, Integer messagePaddingTop, Integer messagePaddingBottom,
                              boolean showNegative, SpannableStringBuilder negativeText, Integer negativeColor, Integer negativeSize,
                              boolean showPositive, SpannableStringBuilder positiveText, Integer positiveColor, Integer positiveSize) {
        if (dialogView == null)
            return;
        this.negativeListener = negativeListener;
        this.positiveListener = positiveListener;
        positiveButton = dialogView.findViewById(R.id.tv_positive);
        negativeButton = dialogView.findViewById(R.id.tv_negative);
        if (negativeButton != null) {
            if (negativeColor != null) {
                negativeButton.setTextColor(negativeColor);
            }

            if (negativeSize != null) {
                // The Integer is unboxed, and TextView.setTextSize reads the number in scaled
                // pixels.
                negativeButton.setTextSize(negativeSize);
            }

        }
        if (positiveButton != null) {
            if (positiveColor != null) {
                positiveButton.setTextColor(positiveColor);
            }
            if (positiveSize != null) {
                positiveButton.setTextSize(positiveSize);
            }
        }

        // positive text
        String positive = "确定";
        // negative text
        String negative = "取消";

        // Only the flagged buttons are made visible and wired to clickListener. This method never
        // hides a button, so one that is not shown keeps the visibility its layout declares. A
        // lone button also gets the bordered selector background. In every branch, a null or empty
        // text falls back to the default label above.
        if (showPositive && showNegative) {

            if (positiveButton != null) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setText(TextUtils.isEmpty(positiveText) ? positive : positiveText);
                positiveButton.setOnClickListener(clickListener);
            }

            if (negativeButton != null) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setText(TextUtils.isEmpty(negativeText) ? negative : negativeText);
                negativeButton.setOnClickListener(clickListener);
            }
        } else if (showPositive) {
            if (positiveButton != null) {
                positiveButton.setVisibility(View.VISIBLE);
                positiveButton.setBackgroundResource(R.drawable.btn_border_bg_selector);
                positiveButton.setText(TextUtils.isEmpty(positiveText) ? positive : positiveText);
                positiveButton.setOnClickListener(clickListener);

            }
        } else if (showNegative) {
            if (negativeButton != null) {
                negativeButton.setVisibility(View.VISIBLE);
                negativeButton.setBackgroundResource(R.drawable.btn_border_bg_selector);
                negativeButton.setText(TextUtils.isEmpty(negativeText) ? negative : negativeText);
                negativeButton.setOnClickListener(clickListener);
            }
        }

        final TextView titleView = dialogView.findViewById(R.id.tv_title);
        final TextView contentView = dialogView.findViewById(R.id.tv_content);

        if (titleView != null) {
            // An empty title hides the view; the placeholder text is set only in that hidden case.
            titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
            titleView.setText(TextUtils.isEmpty(titleText) ? "Title" : titleText);
            if (titleColor != null)
                titleView.setTextColor(titleColor);
            if (titleSize != null)
                titleView.setTextSize(titleSize);

            // Title-only dialog: with no message, the title gets a minimum height of 100 passed
            // through ScreenUtils.dp2px, centred text and a 10-pixel top padding. This is skipped
            // when the host or its context is gone.
            if (TextUtils.isEmpty(messageText) && hostRef.get() != null && hostRef.get().getContext() != null) {
                titleView.setMinHeight(ScreenUtils.dp2px(hostRef.get().getContext(), 100.0F));
                titleView.setGravity(Gravity.CENTER);
                titleView.setPadding(0, 10, 0, 0);
            }
        }


        if (contentView != null) {
            contentView.setVisibility(TextUtils.isEmpty(messageText) ? View.GONE : View.VISIBLE);
            contentView.setText(messageText);
            if (messageColor != null) {
                contentView.setTextColor(messageColor);
            }

            if (messageSize != null) {
                contentView.setTextSize(messageSize);
            }

            // Padding is replaced only if at least one side is given. A missing side becomes 0,
            // and left and right padding are always reset to 0. Example: top 12 with bottom null
            // gives (0, 12, 0, 0).
            if (messagePaddingTop != null || messagePaddingBottom != null) {
                contentView.setPadding(0,
                        messagePaddingTop == null ? 0 : messagePaddingTop,
                        0,
                        messagePaddingBottom == null ? 0 : messagePaddingBottom);
            }

            // The line count is only known after layout, so alignment is decided just before each
            // draw. One or two lines are centred horizontally; three or more align to the start,
            // so a wrapped four-line message reads left-aligned. Before the first layout the count
            // is 0, which gives the centred case. The listener stays registered, and returning
            // true lets the draw proceed.
            ViewTreeObserver vto = contentView.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // 获取内容布局的行数
                    int line = contentView.getLineCount();
                    if (line >= 3) {
                        contentView.setGravity(Gravity.START);
                    } else {
                        contentView.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * One listener serves both buttons; a tap on any other view delivers no callback. If the host
     * has been collected, the tap is only tracked and not delivered. The exit and tracking calls
     * run on every path, so each enter call is paired.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            if (v == negativeButton) {
                if (hostRef.get() == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (negativeListener != null) {
                    negativeListener.onClick(hostRef.get());
                }
            } else if (v == positiveButton) {
                if (hostRef.get() == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (positiveListener != null) {
                    positiveListener.onClick(hostRef.get());
                }
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    /**
     * Collects options in package-private fields that the dialog classes set directly. The
     * defaults differ from the controller's: dim 0.6, no cancel on outside touch, and the
     * translate_style animation.
     */
    public static class Builder {
        View dialogView;
        int layoutId;
        int dialogWidth = 0;
        int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;//窗口高度
        float dimAmount = 0.6f;// 背景透明度
        public int gravity = Gravity.CENTER;//位置
        Context context;
        boolean canceledOnTouchOutside = false;
        boolean cancelable = true;
        FragmentManager fragmentManager;
        DialogHost.OnDialogClickListener positiveListener;
        DialogHost.OnDialogClickListener negativeListener;
        SpannableStringBuilder titleText;
        Integer titleColor;
        Integer titleSize = null;
        SpannableStringBuilder messageText;
        Integer messageColor = null;
        Integer messageSize = null;
        Integer messagePaddingTop = null;
        Integer messagePaddingBottom = null;
        SpannableStringBuilder negativeText;
        Integer negativeColor = null;
        Integer negativeSize = null;
        boolean showNegative;
        boolean showPositive;
        SpannableStringBuilder positiveText;
        Integer positiveColor = null;
        Integer positiveSize = null;
        Integer negativeBackground = null;
        Integer positiveBackground = null;
        int windowAnimations = R.style.translate_style;

        /**
         * Copies every option onto P. Exactly one content source is kept: a positive layoutId wins
         * and any dialogView is ignored. Otherwise dialogView is required, and its absence throws
         * IllegalArgumentException before the size fields are copied.
         */
        void applyTo(DialogController P) {
            P.dimAmount = this.dimAmount;
            P.gravity = this.gravity;
            P.canceledOnTouchOutside = this.canceledOnTouchOutside;
            P.cancelable = this.cancelable;
            P.windowAnimations = this.windowAnimations;
            // 控制器控制字体
            P.titleColor = this.titleColor;
            P.titleText = this.titleText;
            P.titleSize = this.titleSize;
            P.messageText = this.messageText;
            P.messageColor = this.messageColor;
            P.messageSize = this.messageSize;
            P.messagePaddingTop = this.messagePaddingTop;
            P.messagePaddingBottom = this.messagePaddingBottom;
            P.negativeText = this.negativeText;
            P.negativeColor = this.negativeColor;
            P.negativeSize = this.negativeSize;
            P.positiveText = this.positiveText;
            P.positiveColor = this.positiveColor;
            P.positiveSize = this.positiveSize;
            P.negativeBackground = this.negativeBackground;
            P.positiveBackground = this.positiveBackground;
            P.showNegative = this.showNegative;
            P.showPositive = this.showPositive;
            P.positiveListener = this.positiveListener;
            P.negativeListener = this.negativeListener;

            if (layoutId > 0) {
                P.setLayoutId(layoutId);
            } else {
                if (dialogView != null) {
                    P.dialogView = dialogView;
                } else {
                    throw new IllegalArgumentException("Dialog View can't be null");
                }
            }

            // Only positive pixel sizes are copied. For example, the default height WRAP_CONTENT
            // (-2) leaves the controller at 0.
            if (dialogWidth > 0) {
                P.dialogWidth = dialogWidth;
            }

            if (dialogHeight > 0)
                P.dialogHeight = dialogHeight;
        }
    }
}
