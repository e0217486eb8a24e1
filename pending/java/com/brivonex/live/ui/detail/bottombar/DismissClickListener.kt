package com.brivonex.live.ui.detail.bottombar

import com.brivonex.dialog.comm.IDialog

/**
 * A stateless singleton: one instance serves every dialog and dismisses whichever one calls it.
 */
object DismissClickListener: IDialog.OnDialogClickListener {
    override fun onClick(dialog: IDialog) {
        dialog.dismiss()
    }

}
