/*
 * Stateless singleton dialog listener that dismisses whichever DialogHost invokes it.
 */
package com.brivonex.live.ui.detail.bottombar

import com.brivonex.dialog.comm.DialogHost

object DismissClickListener: DialogHost.OnDialogClickListener {
    override fun onClick(dialog: DialogHost) {
        dialog.dismiss()
    }

}
