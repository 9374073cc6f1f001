package vip.jpark.app.live.adapter;

import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.o.j_2;
import com.bumptech.glide.s.h_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.drawable.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import vip.jpark.app.common.bean.mall.GoodsModel;

public class PhoneLiveGoodsAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {
    public PhoneLiveGoodsAdapter( List<GoodsModel> data) {
        super(LayoutIds.live_phone_live_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        // Options are built on each bind. Both placeholder slots use ic_app_placeholder.
        com.bumptech.glide.s.a_2<h_2> options = new h_2()
                .b(DrawableIds.ic_app_placeholder)
                .a(DrawableIds.ic_app_placeholder);

        h_2 requestOptions = options.a(j_2.a);

        b_2.d(mContext)
                .a(item.masterPicUrl).a(requestOptions)
                .a((ImageView) helper.getView(ViewIds.ivGoods));
        helper.setText(ViewIds.tvGoodsName, item.goodsName);
        // labelPrice is printed as given after "¥". A null price shows as "null".
        helper.setText(ViewIds.tvGoodsPrice, String.format("¥%s", item.labelPrice));
    }
}
