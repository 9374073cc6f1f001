/*
 * Binds the hot group-buy goods strip with the picture, sale count, name, team size and activity
 * price of each item. Every picture card is made square, one third of the screen width after 110dp
 * is taken off. Taps on ll_groupbug_item and ll_img go to the adapter's child-click listener, and
 * the host handles them there.
 */
package vip.jpark.app.mall.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;

import vip.jpark.app.shop.R;

import vip.jpark.app.common.bean.mall.GroupBuyGoodsBean;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.PriceFormatter;

public class GroupBuyHomeAdapter extends BaseQuickAdapter<GroupBuyGoodsBean, BaseViewHolder> {

    public GroupBuyHomeAdapter() {
        super(R.layout.listitem_hot_groupbuy);
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyGoodsBean item) {
        CardView picCv = helper.getView(R.id.picCv);
        // For example, a 1080 px screen at density 3 loses 330 px to the 110dp, giving (1080 −
        // 330) / 3 = 250 px per side.
        int width = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 110)) / 3;
        picCv.setLayoutParams(new LinearLayout.LayoutParams(width, width));
        ImageView picIv = helper.getView(R.id.picIv);
        GlideImageLoader2.loadImage(picIv, item.masterPicUrl);
        //商品名称
        helper.setText(R.id.saleTv, String.format("已拼%s件", item.saleCount));
        helper.setText(R.id.nameTv, item.goodsName);
        // setGone shows the view when its flag is true, so the team-size label is hidden only when
        // groupMemberNumber is 0.
        if (item.groupMemberNumber == 0) {
            helper.setGone(R.id.saleCountTv, false);
        }else {
            helper.setGone(R.id.saleCountTv, true);
        }
        helper.setText(R.id.saleCountTv, String.format("%s人团", item.groupMemberNumber));
        //活动价格
        TextView priceTv = helper.getView(R.id.priceTv);
        PriceFormatter.setPriceText(priceTv, item.activityPrice, 12, 10);
        //是否还有更多
        if (getData().size() == 8 && helper.getLayoutPosition() == getData().size() - 1) {
            helper.setGone(R.id.ll_groupbug_item, true);
        }else {
            helper.setGone(R.id.ll_groupbug_item, false);
        }
        helper.addOnClickListener(R.id.ll_groupbug_item);
        helper.addOnClickListener(R.id.ll_img);
    }

}
