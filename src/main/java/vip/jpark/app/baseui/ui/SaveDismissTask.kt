/*
 * Dismisses the given dialog when run; it is posted after gallery saves finish.
 */
package vip.jpark.app.baseui.ui

import vip.jpark.app.common.share.widget.TipDialog

class SaveDismissTask(val tipDialog: TipDialog) : Runnable {
    override fun run() {
        tipDialog.dismiss()
    }

}
