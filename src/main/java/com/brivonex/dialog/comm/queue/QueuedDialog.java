/*
 * Holds one dialog builder for DialogQueue; the builder may be null or replaced via setDialog, and
 * the queue skips entries whose builder is null.
 */
package com.brivonex.dialog.comm.queue;

import com.brivonex.dialog.comm.CommDialog;

public class QueuedDialog {
    private CommDialog.CommDialogBuilder dialog;

    public QueuedDialog(CommDialog.CommDialogBuilder dialogBuilder) {
        dialog = dialogBuilder;
    }

    public CommDialog.CommDialogBuilder getDialog() {
        return dialog;
    }

    public void setDialog(CommDialog.CommDialogBuilder dialog) {
        this.dialog = dialog;
    }
}
