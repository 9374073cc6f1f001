/*
 * Binds live room rows, choosing a banner, status labels and counters from each item's liveStatus:
 * 0 is live, 2 is finished, and any other value is treated as not yet started. Not-started rooms
 * with a scheduled start time run a countdown in the row. Each countdown Disposable is kept both
 * in a shared CompositeDisposable and in the row view's tag, so a recycled row can stop its own
 * countdown and disposeCountdowns can stop all of them at once. Avatar, room name, masked
 * nickname, viewer and like counts and the goods button are filled for every status.
 */
package vip.jpark.app.live.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.drawable.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.resource.StringIds;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.live.ui.LiveGoodsListActivity;
import vip.jpark.app.live.utils.LiveRoomUtils;

/**
 * 直播间列表
 */
public final class LiveListAdapter extends BaseQuickAdapter<LiveRoomData, BaseViewHolder> {
    /**
     * Holds every countdown still running; an entry is removed when its row is rebound, and all
     * are removed by disposeCountdowns.
     */
    CompositeDisposable countdownDisposables = new CompositeDisposable();
    private RequestOptions avatarOptions = new RequestOptions()
            .placeholder(DrawableIds.ic_avatar_placeholder).error(DrawableIds.ic_avatar_placeholder);
    /**
     * The live indicator animation uses automatic disk caching, and dontAnimate stops Glide from
     * adding a transition on top of it.
     */
    private RequestOptions livingAnimOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate();
    /**
     * Each status has its own placeholder and error drawable, so a missing or failed banner still
     * shows an image that matches the room's state.
     */
    private RequestOptions finishedOptions = new RequestOptions()
            .placeholder(DrawableIds.live_ic_bg_live_finish).error(DrawableIds.live_ic_bg_live_finish);
    private RequestOptions waitingOptions = new RequestOptions()
            .placeholder(DrawableIds.live_ic_bg_wait_to_live).error(DrawableIds.live_ic_bg_wait_to_live);
    private RequestOptions livingOptions = new RequestOptions()
            .placeholder(DrawableIds.live_ic_living_placeholder).error(DrawableIds.live_ic_living_placeholder);

    /**
     * Parses liveTime in the device's default time zone; text that doesn't follow this pattern
     * throws ParseException, which convert catches.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public LiveListAdapter(Activity context, List<LiveRoomData> data) {
        super(LayoutIds.live_list_item, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, LiveRoomData item) {
        // A recycled row may still carry the countdown handle stored below for its previous
        // item. It is disposed, dropped from the composite and the tag cleared before binding.
        Object tag = holder.itemView.getTag();
        if (tag instanceof Disposable) {
            ((Disposable) tag).dispose();
            countdownDisposables.delete((Disposable) tag);
            holder.itemView.setTag(null);
        }
        // Every status-dependent view is reset first because rows are recycled, and the switch
        // then shows only the views for this item's status. The time label uses setGone, so it
        // takes no space unless a case shows it.
        holder.setVisible(ViewIds.livingLl, false);
        holder.setVisible(ViewIds.liveFinishTv, false);
        holder.setVisible(ViewIds.waitToLiveTv, false);
        holder.setVisible(ViewIds.audienceCountTv, false);
        holder.setVisible(ViewIds.likeCountTv, false);
        holder.setVisible(ViewIds.goodsTv, false);
        holder.setGone(ViewIds.liveTimeTv, false);
        // The default label sits before case 2 but only catches values other than 0 and 2, since
        // case labels match by value, not by order.
        switch (item.liveStatus) {
            case 0://直播中
                holder.setVisible(ViewIds.livingLl, true);
                holder.setVisible(ViewIds.audienceCountTv, true);
                holder.setVisible(ViewIds.likeCountTv, true);
                holder.setVisible(ViewIds.goodsTv, true);
                holder.getView(ViewIds.audienceCountTv).setEnabled(true);
                holder.getView(ViewIds.likeCountTv).setEnabled(true);
                Glide.with(mContext).load(app.resource.ResourceIds.live_ic_living)
                        .apply(livingAnimOptions).into((ImageView) holder.getView(ViewIds.livingAnimIv));
                holder.getView(ViewIds.audienceCountTv).setEnabled(true);
                holder.getView(ViewIds.likeCountTv).setEnabled(true);

                if (!TextUtils.isEmpty(item.bannerUrl)) {
                    Glide.with(mContext).asBitmap().load(item.bannerUrl).apply(livingOptions).into((ImageView) holder.getView(ViewIds.videoIv));
                }
                break;
            default://未开播
                holder.setVisible(ViewIds.waitToLiveTv, true);
                holder.setVisible(ViewIds.goodsTv, true);
                Glide.with(mContext).asBitmap().load(item.bannerUrl)
                        .apply(waitingOptions)
                        .into((ImageView) holder.getView(ViewIds.videoIv));
                holder.setImageResource(ViewIds.videoIv, DrawableIds.live_ic_bg_wait_to_live);

                try {
                    // A countdown or time text is shown only when liveTimeOption is "1" and a
                    // start time exists; otherwise the time label stays gone.
                    if ("1".equals(item.liveTimeOption) && item.liveTime != null) {
                        long curTime = new Date().getTime();
                        long liveTime = timeFormat.parse(item.liveTime).getTime();
                        // Example: a start of 20:00:05 against a current time of 20:00:00 gives
                        // 5000 ms, above the 1000 ms threshold, so the label counts down; 800 ms
                        // or a past time shows the over-scheduled-time text instead.
                        long countdown = liveTime - curTime;
                        if (countdown > 1000) {
                            holder.setGone(ViewIds.liveTimeTv, true);
                            Disposable disposable = LiveRoomUtils.startCountdown((TextView) holder.getView(ViewIds.liveTimeTv), countdown);
                            countdownDisposables.add(disposable);
                            // The tag lets the next convert on this recycled row find and dispose
                            // this countdown before rebinding.
                            holder.itemView.setTag(disposable);
                        } else {
                            holder.setGone(ViewIds.liveTimeTv, true);
                            holder.setText(ViewIds.liveTimeTv, StringIds.live_over_spe_live_time);
                        }
                    }
                } catch (ParseException e) {
                    // A malformed liveTime is only logged; the time label stays gone because it is
                    // shown only after a successful parse.
                    e.printStackTrace();
                }
                break;
            case 2://已结束
                holder.setVisible(ViewIds.liveFinishTv, true);
                holder.setVisible(ViewIds.audienceCountTv, true);
                holder.setVisible(ViewIds.likeCountTv, true);
                holder.setVisible(ViewIds.goodsTv, true);
                Glide.with(mContext).asBitmap().load(item.bannerUrl)
                        .apply(finishedOptions)
                        .into((ImageView) holder.getView(ViewIds.videoIv));
                // Finished rooms still show viewer and like counts, but disabled; the live case
                // enables them again.
                holder.getView(ViewIds.audienceCountTv).setEnabled(false);
                holder.getView(ViewIds.likeCountTv).setEnabled(false);
                break;
        }
        Glide.with(mContext).asBitmap().load(item.userUrl).apply(avatarOptions).into((ImageView) holder.getView(ViewIds.photoIv));
        holder.setText(ViewIds.nameTv, item.roomname);

        String nickname = item.nickname;
        if (!TextUtils.isEmpty(nickname)) {
            // Nicknames of 11 digits starting with 1 are masked: "13812345678" matches the groups
            // 138, 1234 and 567, giving "138****567" plus the unmatched last digit, so
            // "138****5678".
            if (nickname.matches("^1\\d{10}$")) {
                nickname = nickname.replaceAll("(\\d{3})\\d{4}(\\d{3})", "$1****$2");
            }

            holder.setText(ViewIds.titleTv, String.format("%s", nickname));
        }

        // A missing viewer count shows as "0"; otherwise the string goes through
        // AppGlobals.formatCountFromString before the suffix is added.
        holder.setText(ViewIds.audienceCountTv, String.format("%s人围观",
                TextUtils.isEmpty(item.viewingNumber) ? "0" : AppGlobals.formatCountFromString(item.viewingNumber)));
        String likeCount = "0";
        if (!TextUtils.isEmpty(item.thumbupqty)) {
            likeCount = AppGlobals.formatCountFromString(item.thumbupqty);
        }

        holder.setText(ViewIds.likeCountTv, String.format("%s人点赞", likeCount));
        // The lambda captures this item, and the listener is replaced on every bind, so it opens
        // the goods list of the room now shown.
        holder.getView(ViewIds.goodsTv).setOnClickListener(v -> {
            LiveGoodsListActivity.start(mContext, item.roomid);
        });
    }

    /**
     * 取消所有倒计时
     */
    public void disposeCountdowns() {
        // clear disposes every tracked countdown and leaves the composite usable; after dispose,
        // any later add would be disposed at once.
        countdownDisposables.clear();
    }
}
