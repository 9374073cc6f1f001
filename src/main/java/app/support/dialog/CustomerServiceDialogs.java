/*
 * Builds two confirmation dialogs with the shared CommonDialog builder. One opens the phone dialer
 * with the service number, and the other runs a flow item's arrange step after the user confirms
 * cancelling an order.
 */
package app.support.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.flow.FlowItem;

public class CustomerServiceDialogs {

    public static void showCallService(final Context context) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
        builder.setCancelable(true);
        builder.setTitle("拨打客服电话");
        builder.setMessage("400-1234-567");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only fills in the dialer, so the user still places the call; the
                // new-task flag lets this start from a context that is not an activity.
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                String customerServicePhone = "400-1234-567";
                dialIntent.setData(Uri.parse("tel:" + customerServicePhone));
                dialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(dialIntent);
            }
        });
        builder.show();
    }

    public static void showCancelConfirm(final Context context, final FlowItem item) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
        builder.setCancelable(true);
        builder.setTitle("确认撤销订单?");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null item makes the confirm button do nothing here.
                if (item != null) {
                    item.arrange();
                }

            }
        });
        builder.show();
    }

}
