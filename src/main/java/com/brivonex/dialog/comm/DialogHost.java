package com.brivonex.dialog.comm;

import android.content.Context;
import android.view.View;

/**
 * Describe：Dialog窗口行为接口(公共抽象)
 */

public interface DialogHost {

    /**
     * Listeners receive the host, not a View, so a callback can reach getContext() and dismiss()
     * directly.
     */
    interface OnDismissListener {
        /**
         * On dismiss.
         *
         * @param dialog the dialog
         */
        void onDismiss(DialogHost dialog);
    }


    interface OnViewCreatedListener {
        /**
         * On view created.
         *
         * @param dialog   the dialog
         * @param view     the dialog's content view
         * @param layoutId the layout id
         */
        void onViewCreated(DialogHost dialog, View view, int layoutId);
    }


    /**
     * Used by DialogController for the positive and negative buttons with its weakly held host.
     */
    interface OnDialogClickListener {
        /**
         * On click.
         *
         * @param dialog the dialog
         */
        void onClick(DialogHost dialog);
    }

    /**
     * Gets context.
     *
     * @return the context
     */
    Context getContext();

    /**
     * Dismiss.
     */
    void dismiss();
}
