/*
 * Binds GoodsModel items to live goods rows: a two-digit index, picture, price, name, optional
 * description, a seek icon and a sold-out overlay. The second constructor lets callers supply
 * another layout, so the description and seek views are null-checked before use. The seek icon
 * depends on both the item and the live room passed to setLiveRoom, and the buy and seek buttons
 * are registered as child clicks for the host's listener.
 */
package vip.jpark.app.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.mall.GoodsModel;

public class LiveGoodsListAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public LiveGoodsListAdapter(List<GoodsModel> data) {
        super(LayoutIds.live_listitem_live_goods, data);
    }

    public LiveGoodsListAdapter(int layoutResId, List<GoodsModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsModel item) {
        // One-based and excluding headers: layout position 2 with one header gives 2, shown as
        // "02".
        int position = holder.getLayoutPosition() - getHeaderLayoutCount() + 1;
        holder.setText(ViewIds.tv_no,position<10?"0" + position:String.valueOf(position));
        Glide.with(mContext).asBitmap()
                .load(item.masterPicUrl)
                .into((ImageView) holder.getView(ViewIds.picIv));
        holder.setText(ViewIds.priceTv, String.format("¥%s", item.labelPrice));
        holder.setText(ViewIds.nameTv, item.goodsName);
        TextView descTv = holder.getView(ViewIds.descTv);
        if (descTv != null) {
            descTv.setText(item.skuName);
        }
        ImageView ivSeek = holder.getView(ViewIds.ivSeek);
        if (ivSeek != null) {
            // Hidden when the item has no livingStartTime or the room has no video URLs, including
            // before setLiveRoom is called.
            if (item.livingStartTime == 0
                    || !hasVideo()) {
                ivSeek.setVisibility(View.GONE);
            } else {
                ivSeek.setVisibility(View.VISIBLE);
            }
        }

        holder.addOnClickListener(ViewIds.buyTv);
        holder.addOnClickListener(ViewIds.ivSeek);

        // setGone's flag means visible, so the sold-out group shows only when stock is exactly
        // zero.
        if (item.stockNum == 0) {
            holder.setGone(ViewIds.saleOutGroup, true);
        } else {
            holder.setGone(ViewIds.saleOutGroup, false);
        }

    }

    /**
     * True only for a set room with a non-null, non-empty video URL list.
     */
    private boolean hasVideo() {
        return liveRoom != null
                && liveRoom.videoUrlArray != null
                && !liveRoom.videoUrlArray.isEmpty();
    }

    private LiveRoomData liveRoom;

    /**
     * Rows bound after this call use the new room.
     */
    public void setLiveRoom(LiveRoomData liveRoom) {
        this.liveRoom = liveRoom;
    }

}
