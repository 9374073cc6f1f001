/*
 * Handles poster media-store saves: success shows the share_img string as a toast, and failure
 * does nothing.
 */
package vip.jpark.app.baseui.ui

import app.resource.StringIds
import vip.jpark.app.common.uitls.BitmapUtils
import vip.jpark.app.common.uitls.ToastUtils

/**
 * 分享成功回调
 */
class ShareSuccessCallback: BitmapUtils.SaveCallback {
    override fun onSuccess() {
        ToastUtils.show(StringIds.share_img);
    }

    override fun onFail() = Unit

}
