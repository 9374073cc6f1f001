/*
 * Binds the group-buy teams shown inside an AlertDialog, with the same fields as the on-page team
 * list and no cap on the number of rows. Each button action dismisses the dialog first and then
 * joins the team or shares an invite link. Each row runs its own countdown, stored as that row
 * view's tag. When any row's countdown ends while the dialog is showing, the dialog closes and a
 * GroupBuyFinishEvent is posted.
 */
package vip.jpark.app.mall.adapter;

import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import shop.app.module.common.config.HostConfig;
import vip.jpark.app.shop.R;
import shop.app.module.mall.event.GroupBuyFinishEvent;

import vip.jpark.app.common.bean.mall.GroupBuyDto;
import vip.jpark.app.common.share.ShareHelper;
import vip.jpark.app.common.uitls.CountdownFormatter;
import vip.jpark.app.common.uitls.DateParser;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.callback.GroupBuyCallback;
import vip.jpark.app.mall.ui.GroupBuyActivity;

public class GroupBuyDialogAdapter extends BaseQuickAdapter<GroupBuyDto, BaseViewHolder> {

    private GroupBuyCallback callback;
    private AlertDialog dialog;

    public GroupBuyDialogAdapter(AlertDialog dialog, List<GroupBuyDto> datas, GroupBuyCallback callback) {
        super(R.layout.item_groupbuy_dialog, datas);
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupBuyDto groupBuyBean) {
        // Members still missing, for example 4 required and 1 joined gives 3.
        int length = groupBuyBean.groupMemberNumber - groupBuyBean.groupMemberJoined;
        holder.setText(R.id.numTv, "还差" + length + "人");
        //点击开团
        holder.getView(R.id.assembleTv).setOnClickListener(v ->{
            dialog.dismiss();
            callback.joinGroup(groupBuyBean.groupNo);
        } );

        TextView assembleTv = holder.getView(R.id.assembleTv);
        // On the first bind of a view, the button text from the layout is stored under a tag keyed
        // by the view's own id; later binds restore it, so a recycled row that showed the invite
        // label gets its original label back.
        if (assembleTv.getTag(R.id.assembleTv) == null) {
            assembleTv.setTag(R.id.assembleTv, assembleTv.getText());
        }
        assembleTv.setText((CharSequence) assembleTv.getTag(R.id.assembleTv));

        // The own-team check needs a non-null createBy; the invite listener replaces the join
        // action only when the context is a GroupBuyActivity, and this link uses the share base
        // URL.
        if (UserCache.getInstance().isLoggedIn() && groupBuyBean.createBy.equals(UserCache.getInstance().getUserId())){
            holder.setText(R.id.assembleTv,"邀请好友");

            if (mContext instanceof GroupBuyActivity) {
                GroupBuyActivity activity = (GroupBuyActivity) mContext;
                holder.getView(R.id.assembleTv).setOnClickListener(v -> {
                    dialog.dismiss();
                    ShareHelper.shareLink(mContext,HostConfig.getShareBaseUrl() + "demo-h5-shop/#/inviate?groupNo=" + groupBuyBean.groupNo);
                });
            }

        }

        ImageView picImg =  (ImageView) holder.getView(R.id.picSdv);
        GlideImageLoader2.loadAvatar(mContext, groupBuyBean.userPicUrl, picImg);
        holder.setText(R.id.nameTv, groupBuyBean.userName);

        //倒计时
        Object oldTimer = holder.itemView.getTag();
        if (oldTimer instanceof CountDownTimer) {
            ((CountDownTimer) oldTimer).cancel();
        }
        try {
            long serverTime = DateParser.parseMillis(groupBuyBean.currentTime);
            long countEndTime = DateParser.parseMillis(groupBuyBean.groupEndTime);
            // Remaining time is server end time minus server current time, for example 60000 ms,
            // ticking every 100 ms.
            long countTime = countEndTime - serverTime;
            if (countTime > 0) {
                final CountDownTimer timer = new CountDownTimer(countTime, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick writes to the holder captured at bind time.
                        String dateStr = CountdownFormatter.format(millisUntilFinished, 4, 0);
                        holder.setText(R.id.timeTv, "剩余" + dateStr);
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends while the dialog is showing, the whole dialog closes
                        // and the finish event is posted; the row text is not set to ended.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            EventBus.getDefault().post(new GroupBuyFinishEvent());
                        }
                    }
                };
                // Stored as the item view's tag; cancelled when the row is bound again.
                holder.itemView.setTag(timer);
                timer.start();

            } else {
                // A team whose end time is not after the current time shows the ended text and
                // gets no timer.
                holder.setText(R.id.timeTv, "已结束");
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.setText(R.id.timeTv, "已结束");
        }

    }

}
