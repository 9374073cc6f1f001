/*
 * Dismisses the given dialog when run; it is posted after the multi-image share starts.
 */
package vip.jpark.app.baseui.ui

import vip.jpark.app.common.share.widget.TipDialog

class ShareDismissTask(val tipDialog: TipDialog) : Runnable {
    override fun run() {
        tipDialog.dismiss()
    }

}
