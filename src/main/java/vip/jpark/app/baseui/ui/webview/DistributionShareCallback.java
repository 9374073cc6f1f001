/*
 * Receives the distribution-store share response: it dismisses the share type dialog and shows a
 * cancellable dialog inflated from dialog_share_info. Its positive button runs
 * DistributionOpenListener with the returned ShareModel. The owning ShareDialogCallback supplies
 * the activity and share fields, and the stored ShareHelper does the sharing.
 */
package vip.jpark.app.baseui.ui.webview;

import android.content.Context;
import android.view.View;

import app.api.ContextApiCallback;
import app.resource.LayoutIds;

import vip.jpark.app.common.bean.share.ShareModel;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.widget.CommonDialog;

class DistributionShareCallback extends ContextApiCallback<ShareModel> {
    final ShareDialogCallback shareDialog;
    final ShareHelper helper;

    DistributionShareCallback(ShareDialogCallback shareDialog, Context context, ShareHelper helper) {
        super(context);
        this.shareDialog = shareDialog;
        this.helper = helper;
    }

    @Override
    public void onSuccess(ShareModel data) {
        shareDialog.dialog.dismiss();
        View view = View.inflate(shareDialog.jsInterface.activity, LayoutIds.dialog_share_info, null);

        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(shareDialog.jsInterface.activity);
        builder.setContentView(view);
        builder.setCancelable(true);
        builder.setTitle("去朋友圈分享");
        builder.setNegativeButton("取消", "#333333", null);
        builder.setPositiveButton("打开朋友圈", "#FF6B00", new DistributionOpenListener(this, data));
        builder.show();
    }
}
