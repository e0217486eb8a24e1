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
    interface OnShowListener {
        /**
         * On show.
         *
         * @param dialog the dialog
         */
        void onShow(DialogHost dialog);
    }


    interface OnItemClickListener {
        /**
         * On item click.
         *
         * @param dialog   the dialog
         * @param itemView the item view
         * @param position the position
         */
        void onItemClick(DialogHost dialog, View itemView, int position);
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
