/*
 * Binds the goods rows of an order from OrderGoodInfo items and lets a tap on a row's check area
 * select that row while clearing the one tapped before. selectedPosition holds the data index of
 * that last tapped row. Each item's isSelect flag is what convert restores whenever a row is
 * rebound.
 */
package vip.jpark.app.user.adapter.order;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.user.bean.OrderGoodInfo;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderGoodInfo, BaseViewHolder> {
    /**
     * Data index, not counting headers, of the row last selected through the check area; it stays
     * -1 until the first tap.
     */
    private int selectedPosition = -1;

    public OrderDetailAdapter(List<OrderGoodInfo> data) {

        super(LayoutIds.item_order_middle1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoodInfo item) {
        helper.setText(ViewIds.itemInOrderName, item.goodsName);
        helper.setText(ViewIds.itemInOrderPrice, "¥ " + item.price);
        helper.setText(ViewIds.itemInOrderType, "属性名称:" + item.skuName);

        GlideImageLoader2.loadRoundedImage((ImageView) helper.getView(ViewIds.itemInOrderImg), item.masterPicUrl,4);
        // isShow controls whether the check area appears, and isSelect restores the box, so a
        // rebound row reflects the data flags rather than the recycled view.
        helper.setGone(ViewIds.ll_check, item.isShow);
        CheckBox checkBox = helper.getView(ViewIds.cb_order);
        checkBox.setChecked(item.isSelect);

        helper.setText(ViewIds.itemInOrderCount, "数量：x" + item.num);
        helper.getView(ViewIds.ll_check).setOnClickListener(v -> {
            if (selectedPosition != -1) {
                BaseViewHolder vh = (BaseViewHolder) getRecyclerView().findViewHolderForLayoutPosition(selectedPosition + getHeaderLayoutCount());
                //vh获取的是当前屏幕显示的holder,可能为null，这时只能通过notifyitemChanged来刷新了
                if (vh != null) {
                    CheckBox cb_order = vh.getView(ViewIds.cb_order);
                    cb_order.setChecked(false);
                } else {
                    notifyItemChanged(selectedPosition + getHeaderLayoutCount());
                }
                // Clearing the old flag means a row rebound later, including through
                // notifyItemChanged, draws unchecked.
                mData.get(selectedPosition).isSelect = false;
            }
            // Layout position minus header count gives the data index; for example, the third row
            // under one header sits at layout position 3 and index 2.
            selectedPosition = (helper.getLayoutPosition() - getHeaderLayoutCount());
            mData.get(selectedPosition).isSelect = true;
            checkBox.setChecked(true);
        });
    }
}
