/*
 * Builds, shows and returns a one-button dialog telling the user the host has closed the live
 * room.
 */
package vip.jpark.app.live.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import vip.jpark.app.common.widget.CommonDialog;

public class LiveClosedDialog {
    public static CommonDialog showClosedDialog(final Context context, final View.OnClickListener onCloseClick) {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
        builder.setMessage("主播已经关闭直播间了~");
        builder.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener from the caller replaces the default entirely. Without one, the
                // button finishes the host screen only when context is an Activity; otherwise the
                // click does nothing here.
                if (onCloseClick != null) {
                    onCloseClick.onClick(view);
                } else {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
        CommonDialog dialog = builder.build();
        dialog.show();
        return dialog;
    }
}
