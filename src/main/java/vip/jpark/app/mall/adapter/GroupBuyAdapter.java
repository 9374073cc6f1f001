/*
 * Lists open group-buy teams and shows at most two of them. Each row has the creator's avatar and
 * name, how many members are still missing, a join or invite button and a live countdown to the
 * team's end. Countdowns are CountDownTimer objects kept in a SparseArray keyed by the hash code
 * of the row's time view, so binding that view again cancels its earlier timer. cancelTimers lets
 * the host stop every stored timer. When a countdown reaches zero, a GroupBuyFinishEvent is posted
 * on the default EventBus.
 */
package vip.jpark.app.mall.adapter;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.TextView;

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
import vip.jpark.app.common.uitls.SpannableBuilder;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.mall.callback.GroupBuyCallback;
import vip.jpark.app.mall.ui.GroupBuyActivity;

public class GroupBuyAdapter extends BaseQuickAdapter<GroupBuyDto, BaseViewHolder> {

    private GroupBuyCallback callback;
    /**
     * Raw SparseArray whose values are CountDownTimer objects; a new timer for the same time view
     * overwrites its entry, and no entry is ever removed.
     */
    private SparseArray timers;
    public GroupBuyAdapter(List<GroupBuyDto> datas, GroupBuyCallback callback) {
        super(R.layout.item_groupbuy_detail, datas);
        this.callback = callback;
        timers = new SparseArray();

    }

    @Override
    protected void convert(BaseViewHolder holder, GroupBuyDto groupBuyBean) {
        // Members still missing are required minus joined, for example a 5-person team with 3
        // joined gives 2.
        int length = groupBuyBean.groupMemberNumber - groupBuyBean.groupMemberJoined;
        SpannableBuilder builder = SpannableBuilder.with((TextView) holder.getView(R.id.numTv));
        builder.append("还差");
        builder.append(length + "人");
        builder.setForegroundColor(Color.parseColor("#F44C41"));
        builder.append("拼成");
        builder.create();
        ImageView picSdv = (ImageView) holder.getView(R.id.picSdv);
        GlideImageLoader2.loadAvatar(mContext, groupBuyBean.userPicUrl, picSdv);
        holder.setText(R.id.nameTv, groupBuyBean.userName);

        //点击开团
        holder.getView(R.id.assembleTv).setOnClickListener(v -> callback.joinGroup(groupBuyBean.groupNo));
        // The join label and listener are set on every bind, so a recycled row that showed the
        // invite option is reset before the own-team check below.
        holder.setText(R.id.assembleTv, R.string.goods_group_join);

        // 判断用户的团是否自己的，把开团换成邀请好友
        if (UserCache.getInstance().isLoggedIn() && groupBuyBean.createBy.equals(UserCache.getInstance().getUserId())){
            holder.setText(R.id.assembleTv,"邀请好友");
            if (mContext instanceof GroupBuyActivity) {
                //已经开启的团如果是自己的，点击可以邀请好友
                GroupBuyActivity activity = (GroupBuyActivity) mContext;
                // The invite link is the web base URL followed by the fixed page path and the
                // team's groupNo.
                holder.getView(R.id.assembleTv).setOnClickListener(v -> ShareHelper.shareLink(mContext,HostConfig.getWebBaseUrl() + "demo-h5-shop/#/inviate?groupNo=" + groupBuyBean.groupNo));
            }

        }

        //倒计时
        CountDownTimer oldTimer = (CountDownTimer) timers.get(holder.getView(R.id.timeTv).hashCode());
        // The old timer for this time view is cancelled before anything else, so one view never
        // has two countdowns updating it.
        if (oldTimer != null) oldTimer.cancel();
        try {
            long serverTime = DateParser.parseMillis(groupBuyBean.currentTime);
            long countEndTime = DateParser.parseMillis(groupBuyBean.groupEndTime);
            // The duration comes from two server-supplied times, so the device clock does not
            // affect it; for example an end of 10:00:00 and a current time of 09:58:30 gives 90000
            // ms, counted down in 100 ms ticks.
            long countTime = countEndTime - serverTime;
            if (countTime > 0) {
                final CountDownTimer timer = new CountDownTimer(countTime, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        String dateStr = CountdownFormatter.format(millisUntilFinished, 4, 0);
                        holder.setText(R.id.timeTv, "剩余" + dateStr);
                    }

                    @Override
                    public void onFinish() {
                        holder.setText(R.id.timeTv, "已结束");
                        EventBus.getDefault().post(new GroupBuyFinishEvent());
                    }
                };
                // The timer is also set as the item view's tag, but cancelling here relies on the
                // SparseArray lookup above.
                holder.itemView.setTag(timer);
                timer.start();
                // put replaces any timer already stored under the same view hash, so each key
                // holds only the newest countdown.
                timers.put(holder.getView(R.id.timeTv).hashCode(), timer);

            } else {
                holder.setText(R.id.timeTv, "已结束");
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.setText(R.id.timeTv, "已结束");
        }

    }

    public void cancelTimers() {
        // Returns early on an empty or null store; otherwise every stored timer is cancelled, and
        // the entries stay in the array.
        if (timers == null || timers.size() == 0) return;

        for (int i = 0; i < timers.size(); i++) {
            CountDownTimer timer = (CountDownTimer) timers.get(timers.keyAt(i));
            if (timer != null) timer.cancel();
        }
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at two, for example 5 teams show 2 rows and 1 team shows 1.
        return getData().size() > 2 ? 2 : getData().size();
    }

}
