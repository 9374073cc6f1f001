/*
 * Binds a list of group-buy goods, showing sale count, team size, name, a crossed-out label price,
 * the activity price and a rounded goods image. A sold-out badge appears when current stock is
 * zero or below.
 */
package vip.jpark.app.mall.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import vip.jpark.app.shop.R;

import vip.jpark.app.common.bean.mall.GroupBuyGoodsBean;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.PriceFormatter;

public final class GroupListAdapter extends BaseQuickAdapter<GroupBuyGoodsBean, BaseViewHolder> {

    public GroupListAdapter(List<GroupBuyGoodsBean> data) {
        super(R.layout.group_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyGoodsBean item) {

        helper.setText(R.id.saleCount, String.format("已拼%s件", item.saleCount));
        helper.setText(R.id.groupMemberNumber, String.format("%s人团", item.groupMemberNumber));
        helper.setText(R.id.goodsName, item.goodsName);
        // The label price is shown with a currency sign in front of the raw value, while the
        // activity price below is formatted by PriceFormatter.
        helper.setText(R.id.oldPrice, String.format("￥%s", item.labelPrice));
        TextView oldPrice = helper.getView(R.id.oldPrice);
        AppCompatImageView soldOutIv = helper.getView(R.id.soldOutIv);

        // Both branches set the badge's visibility, so a recycled row does not keep the sold-out
        // state of the item it showed before.
        if (item.currentStock <= 0) {
            soldOutIv.setVisibility(View.VISIBLE);
        } else {
            soldOutIv.setVisibility(View.GONE);
        }
        PriceFormatter.setPriceText(helper.getView(R.id.price), item.activityPrice, 16, 10);
        // The strike-through flag is added to the paint's existing flags, and it runs on every
        // bind.
        oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        GlideImageLoader2.loadRoundedImage((ImageView) helper.getView(R.id.goodsImg), item.masterPicUrl, 4);
    }
}
