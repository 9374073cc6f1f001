package vip.jpark.app.mall.dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.config.UrlConfig;
import vip.jpark.app.common.bean.mall.GroupBuyDto;
import vip.jpark.app.common.share.ShareDialogs;
import vip.jpark.app.common.uitls.TextFormatUtils;

/**
 * Shown after a group purchase is paid: how many members the group still needs and how long it
 * stays open, with a button that invites friends to the group.
 */
public class GroupJoinDialog extends AlertDialog {

    public GroupJoinDialog(Context context, int gapCount, long remainingTime, GroupBuyDto groupBuyDto) {
        super(context);
        setMessage(String.format("还差%s人拼成，剩余%s", gapCount, TextFormatUtils.formatHmsCentis(remainingTime, 4, 0)));
        setButton(BUTTON_POSITIVE, "邀请好友", (dialog, which) -> ShareDialogs.shareInvite(context,
                UrlConfig.getWebUrl() + "jpark-h5-shop/#/inviate?groupNo=" + groupBuyDto.groupNo));
        setButton(BUTTON_NEGATIVE, "知道了", (dialog, which) -> dismiss());
    }
}
