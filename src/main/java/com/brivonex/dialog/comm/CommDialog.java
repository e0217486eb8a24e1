/*
 * Shows a configurable dialog fragment whose layout, size, window settings and button texts live
 * in a DialogController. The nested builder collects these settings, copies them into a new
 * CommDialog, removes any fragment already added under the shared tag, and then adds the new one.
 * The dialog forwards each base-class hook to the controller and binds the created view through
 * it. It also reports view creation and destruction to the listeners the builder passed in.
 * Showing normally commits with commitAllowingStateLoss, and dismissing uses
 * dismissAllowingStateLoss, so both can run after the activity has saved its state.
 */
package com.brivonex.dialog.comm;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;

import com.brivonex.dialog.R;

import java.lang.reflect.Field;

public class CommDialog extends SYBaseDialog implements DialogHost {

    /**
     * Every dialog built here is added under this one tag, which is how show() finds and removes
     * the dialog that came before it.
     */
    private static final String dialogTag = "dialogTag";

    private DialogHost.OnViewCreatedListener viewCallback;
    private DialogHost.OnDismissListener dismissCallback;
    /**
     * Set in onAttach and returned by getContext in place of the framework's value; it stays null
     * until the fragment is attached.
     */
    private Context context;
    /**
     * Created together with the dialog, so the builder can fill it through applyTo before the
     * fragment is shown; onDestroy sets it to null.
     */
    private DialogController delegate = new DialogController(this);

    /**
     * Both onAttach overloads store the same context, so the field is set whichever one the
     * platform calls.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // 处理 Activity 的上下文
        this.context = context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * This and the hooks below override the base dialog and return the values the builder copied
     * into the controller.
     */
    @Override
    protected int getLayoutId() {
        return delegate.getLayoutId();
    }

    @Override
    protected View getCustomView() {
        return delegate.getCustomView();
    }

    @Override
    protected int getDialogWidth() {
        return delegate.getDialogWidth();
    }

    @Override
    protected int getDialogHeight() {
        return delegate.getDialogHeight();
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return delegate.isCanceledOnTouchOutside();
    }

    @Override
    public boolean isCancelable() {
        return delegate.isCancelable();
    }

    @Override
    public float getDimAmount() {
        return delegate.getDimAmount();
    }

    @Override
    protected int getGravity() {
        return delegate.getGravity();
    }

    @Override
    protected int getWindowAnimations() {
        return delegate.getWindowAnimations();
    }

    /**
     * Returns the context stored in onAttach, not the one the base class would supply.
     */
    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is rebuilt only when it is null, as after onDestroy. A dialog fresh from
        // the builder keeps the controller the builder filled.
        if (delegate == null) {
            delegate = new DialogController(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs before the callback, so a listener sees the view after the controller has
        // handled it.
        delegate.bindView(view);
        // The callback is skipped when no listener was set or the base class has no content view.
        if (viewCallback != null && getContentView() != null) {
            viewCallback.onViewCreated(this, getContentView(), getLayoutId());
        }
    }

    /**
     * Sets DialogFragment's private flags so the fragment counts as shown through show(), then
     * adds it directly with commitAllowingStateLoss. Unlike a plain commit, this does not throw
     * once the activity state has been saved.
     */
    public void showDialog(FragmentManager manager, String tag) {
        try {
            // DialogFragment.mDismissed 是否不再显示
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            // DialogFragment.mShownByMe 是否通过调用show的方式显示的
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (Exception ignore) {
            // If either field cannot be found or set, this falls back to the standard show(),
            // which commits normally.
            show(manager, tag);
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // A dialog that was never added, or was already removed, has no FragmentManager, so
        // dismissing it does nothing.
        if (getFragmentManager() == null) {
            return;
        }
        // Allowing state loss lets a dismiss after onSaveInstanceState go through instead of
        // throwing.
        super.dismissAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // The dismiss listener runs here, before the controller is dropped, so it fires whenever
        // the fragment is destroyed and not only through dismiss().
        if (dismissCallback != null) {
            dismissCallback.onDismiss(this);
        }
        if (delegate != null) {
            delegate = null;
        }
        super.onDestroy();
    }

    /**
     * Collects settings in a DialogController.Builder and copies them into a new dialog when show
     * runs.
     */
    public static class CommDialogBuilder {
        private DialogController.Builder params;
        private DialogHost.OnDismissListener dismissCallback;
        private DialogHost.OnViewCreatedListener viewCallback;

        /**
         * Only an Activity is accepted, because the builder takes its FragmentManager from it and
         * the size helpers cast the context to Activity.
         */
        public CommDialogBuilder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Context can't be null");
            } else if (!(context instanceof Activity)) {
                throw new IllegalArgumentException("Context must be Activity");
            }
            params = new DialogController.Builder();
            params.fragmentManager = ((Activity) context).getFragmentManager();
            params.context = context;
        }

        public CommDialogBuilder setLayoutResId(int layoutResId) {
            params.layoutId = layoutResId;
            return this;
        }

        public CommDialogBuilder setCustomView(View view) {
            params.dialogView = view;
            return this;
        }

        public CommDialogBuilder setWidthRatio(float widthRatio) {
            // The ratio is applied to the screen width and truncated to int: a 1080-pixel-wide
            // screen with ratio 0.5 gives 540. This method and setDialogWidth write the same
            // field, so whichever is called last wins.
            params.dialogWidth = (int) (SYBaseDialog.getScreenWidth((Activity) params.context) * widthRatio);
            return this;
        }

        public CommDialogBuilder setHeightRatio(float heightRatio) {
            // Works like setWidthRatio but for height, and shares its field with setDialogHeight.
            params.dialogHeight = (int) (SYBaseDialog.getScreenHeight((Activity) params.context) * heightRatio);
            return this;
        }

        public CommDialogBuilder setDialogWidth(int width) {
            params.dialogWidth = width;
            return this;
        }

        public CommDialogBuilder setDialogHeight(int height) {
            params.dialogHeight = height;
            return this;
        }

        public CommDialogBuilder setDimAmount(float amount) {
            params.dimAmount = amount;
            return this;
        }

        public CommDialogBuilder setGravity(int gravity) {
            params.gravity = gravity;
            return this;
        }

        public CommDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            params.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public CommDialogBuilder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        /**
         * Listeners are kept on the builder rather than in the controller, and buildDialog copies
         * them straight onto the dialog.
         */
        public CommDialogBuilder setViewCallback(DialogHost.OnViewCreatedListener viewCallback) {
            this.viewCallback = viewCallback;
            return this;
        }

        public CommDialogBuilder setDismissCallback(DialogHost.OnDismissListener dismissCallback) {
            this.dismissCallback = dismissCallback;
            return this;
        }

        public CommDialogBuilder setStyle(int windowAnimations) {
            params.windowAnimations = windowAnimations;
            return this;
        }

        /**
         * Uses a fixed default text. Every positive overload also sets showPositive to true.
         */
        public CommDialogBuilder setPositiveButton(DialogHost.OnDialogClickListener positiveClickListener) {
            return setPositiveButton(SpannableStringBuilder.valueOf("确定"), positiveClickListener);
        }

        public CommDialogBuilder setPositiveButton(SpannableStringBuilder text, DialogHost.OnDialogClickListener onClickListener) {
            params.positiveListener = onClickListener;
            params.positiveText = text;
            params.showPositive = true;
            return this;
        }

        public CommDialogBuilder setPositiveButton(String text, DialogHost.OnDialogClickListener onClickListener) {
            params.positiveListener = onClickListener;
            params.positiveText = SpannableStringBuilder.valueOf(text);
            params.showPositive = true;
            return this;
        }

        public CommDialogBuilder setPositiveColor(Integer color) {
            params.positiveColor = color;
            return this;
        }

        public CommDialogBuilder setPositiveBackground(Integer color) {
            params.positiveBackground = color;
            return this;
        }

        /**
         * Uses a fixed default text. Every negative overload also sets showNegative to true.
         */
        public CommDialogBuilder setNegativeButton(DialogHost.OnDialogClickListener onLeftClickListener) {
            return setNegativeButton(SpannableStringBuilder.valueOf("取消"), onLeftClickListener);
        }

        public CommDialogBuilder setNegativeButton(SpannableStringBuilder negativeText, DialogHost.OnDialogClickListener onClickListener) {
            params.negativeListener = onClickListener;
            params.negativeText = negativeText;
            params.showNegative = true;
            return this;
        }

        public CommDialogBuilder setNegativeButton(String negativeText, DialogHost.OnDialogClickListener onClickListener) {
            params.negativeListener = onClickListener;
            params.negativeText = SpannableStringBuilder.valueOf(negativeText);
            params.showNegative = true;
            return this;
        }

        public CommDialogBuilder setNegativeColor(Integer color) {
            params.negativeColor = color;
            return this;
        }

        public CommDialogBuilder setNegativeBackground(Integer color) {
            params.negativeBackground = color;
            return this;
        }

        public CommDialogBuilder setTitle(SpannableStringBuilder title) {
            params.titleText = title;
            return this;
        }

        public CommDialogBuilder setMessage(String message) {
            params.messageText = SpannableStringBuilder.valueOf(message);
            return this;
        }

        public CommDialogBuilder setTitleColor(Integer color) {
            params.titleColor = color;
            return this;
        }

        public CommDialogBuilder setTitleSize(Integer size) {
            params.titleSize = size;
            return this;
        }

        public CommDialogBuilder setMessage(SpannableStringBuilder message) {
            params.messageText = message;
            return this;
        }

        public CommDialogBuilder setTitle(String title) {
            params.titleText = SpannableStringBuilder.valueOf(title);
            return this;
        }

        public CommDialogBuilder setMessageColor(Integer color) {
            params.messageColor = color;
            return this;
        }

        public CommDialogBuilder setMessageSize(Integer size) {
            params.messageSize = size;
            return this;
        }

        public CommDialogBuilder setMessagePadding(Integer top, Integer bottom) {
            params.messagePaddingTop = top;
            params.messagePaddingBottom = bottom;
            return this;
        }

        /**
         * Copies the collected settings into the new dialog's controller and hands it the two
         * listeners; nothing is shown yet.
         */
        private CommDialog buildDialog() {
            CommDialog dialog = new CommDialog();
            params.applyTo(dialog.delegate);
            dialog.viewCallback = viewCallback;
            dialog.dismissCallback = dismissCallback;
            return dialog;
        }

        public CommDialog show() {
            // With no layout id and no custom view, the defaults apply and replace any width or
            // height set earlier. For example, calling setDialogWidth(500) alone still ends up at
            // 80% of the screen width.
            if (params.layoutId <= 0 && params.dialogView == null) {
                applyDefaults();
            }
            CommDialog dialog = buildDialog();
            if (params.context == null) return dialog;
            if (params.context instanceof Activity) {
                Activity activity = (Activity) params.context;
                // isDestroyed exists only from API 17, so older versions check isFinishing alone.
                // Either way, a finishing or destroyed activity gets the dialog back without it
                // being shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return dialog;
                    }
                } else {
                    if (activity.isFinishing()) {
                        return dialog;
                    }
                }
            }
            // The old fragment is removed before the new one is added, so the new dialog does not
            // sit next to an older one under the same tag.
            removeExistingDialog();
            dialog.showDialog(params.fragmentManager, dialogTag);
            return dialog;
        }

        private void applyDefaults() {
            // Default layout at 80% of the screen width, for example 864 on a 1080-pixel screen,
            // with the height wrapping its content.
            params.layoutId = R.layout.default_dialog_layout;
            params.dialogWidth = (int) (SYBaseDialog.getScreenWidth((Activity) params.context) * 0.8f);
            params.dialogHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        private void removeExistingDialog() {
            // The transaction is committed even when no previous fragment is found; allowing state
            // loss keeps the commit from throwing after state is saved.
            FragmentTransaction transaction = params.fragmentManager.beginTransaction();
            Fragment previousFragment = params.fragmentManager.findFragmentByTag(dialogTag);
            if (previousFragment != null) {
                transaction.remove(previousFragment);
            }
            transaction.commitAllowingStateLoss();
        }
    }
}
