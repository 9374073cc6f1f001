/*
 * Binds LiveRoomData into hot-live pager cards. Each card gets a banner or a status-dependent
 * placeholder, the viewer count, status badges chosen by liveStatus, the host avatar, the room
 * name and a title built from the nickname. Tapping a card dispatches a HotLiveListener for this
 * adapter and item to the LiveNavigator service through ServiceRegistry. jumpToRoom lets a
 * LiveNavigator open the room with this adapter's context. The two RequestOptions fields are built
 * once and reused for every bind.
 */
package vip.jpark.app.mall.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.res2.DrawableIds;
import app.service.LiveNavigator;
import app.service.registry.ServiceRegistry;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;
import app.resource.StringIds;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.uitls.GlideImageLoader;
import vip.jpark.app.common.uitls.StringUtils;

public final class HotLiveAdapter extends BaseQuickAdapter<LiveRoomData, BaseViewHolder> {
    /**
     * Shows the same placeholder while the avatar loads and when loading fails.
     */
    private RequestOptions avatarOptions = new RequestOptions()
            .placeholder(DrawableIds.ic_avatar_placeholder)
            .error(DrawableIds.ic_avatar_placeholder);
    /**
     * Used for the live icon. dontAnimate stops Glide from adding its own transition when the
     * image appears.
     */
    private RequestOptions imageOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate();

    public HotLiveAdapter() {
        super(LayoutIds.pageritem_hot_live);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomData item) {
        ImageView iv = helper.getView(ResourceIds.picIv);
        if (StringUtils.isNotEmpty(item.bannerUrl)) {
            GlideImageLoader.loadFadeImage(mContext, item.bannerUrl, iv);
        } else {
            // Without a banner, status 0 gets the living placeholder and 1 the not-started one.
            // Any other value, including 2, gets the finished one.
            if (item.liveStatus == 0) {
                iv.setImageResource(app.resource.ResourceIds.live_ic_living_placeholder);
            } else if (item.liveStatus == 1) {
                iv.setImageResource(app.resource.ResourceIds.ic_live_list_placeholder_start);
            } else {
                iv.setImageResource(app.resource.ResourceIds.ic_live_list_placeholder_end);
            }
        }
        // A null or empty viewingNumber shows as 0人.
        helper.setText(ResourceIds.countTv, String.format("%s人", TextUtils.isEmpty(item.viewingNumber) ? "0" : item.viewingNumber));
        // Each known status sets all four views, since rows are recycled. For a value other than
        // 0, 1 or 2 nothing here changes, and the views keep the state of their previous binding.
        switch (item.liveStatus) {
            case 0://直播中
                helper.setGone(ResourceIds.waitToLiveTv, false);
                helper.setGone(ResourceIds.livingTv, true);
                helper.setGone(ResourceIds.liveFinishTv, false);
                helper.setGone(ResourceIds.countTv, true);

                // Only the live status loads the live icon into liveIv.
                Glide.with(mContext).load(app.resource.ResourceIds.live_ic_living).apply(imageOptions).into((ImageView) helper.getView(ResourceIds.liveIv));
                break;
            case 1://直播未开始
                helper.setGone(ResourceIds.waitToLiveTv, true);
                helper.setGone(ResourceIds.livingTv, false);
                helper.setGone(ResourceIds.liveFinishTv, false);
                helper.setGone(ResourceIds.countTv, false);
                break;
            case 2://直播完成
                helper.setGone(ResourceIds.waitToLiveTv, false);
                helper.setGone(ResourceIds.livingTv, false);
                helper.setGone(ResourceIds.liveFinishTv, true);
                helper.setGone(ResourceIds.countTv, true);
                helper.setText(ResourceIds.liveFinishTv, mContext.getString(StringIds.live_finish));
                break;

        }
        //加载图片
        Glide.with(mContext).asBitmap().load(item.userUrl).apply(avatarOptions).into((ImageView) helper.getView(ResourceIds.photoIv));
        helper.setText(ResourceIds.nameTv, item.roomname);

        String name = item.nickname;
        if (!TextUtils.isEmpty(name)) {
            // Nicknames of 11 digits starting with 1 are masked. For example, 12345678901 matches
            // the groups 123, 4567 and 890 and becomes 123****8901, so only the first three and
            // last four digits stay.
            if (name.matches("^1\\d{10}$")) {
                name = name.replaceAll("(\\d{3})\\d{4}(\\d{3})", "$1****$2");
            }
            helper.setText(ResourceIds.titleTv, String.format("%s的直播间", name));
        } else {
            // Cleared explicitly so a recycled row doesn't keep the previous room's title.
            helper.setText(ResourceIds.titleTv, "");
        }
        // A new listener is built from the bound item on each click, so each card opens its own
        // room.
        helper.itemView.setOnClickListener(v -> ServiceRegistry.dispatch(LiveNavigator.class, new HotLiveListener(this, item)));
    }

    /**
     * Uses mContext, the adapter's context, to open the room through the given navigator.
     */
    public void jumpToRoom(LiveRoomData item, LiveNavigator navigator) {
        navigator.openLiveRoom(mContext, item);
    }
}
