/*
 * Binds cancel-order reasons to rows, showing each title with a checkbox image that follows the
 * item's selection flag.
 */
package vip.jpark.app.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.ResourceIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.user.bean.order.CancelOrderInfo;

public class CancelOrderAdapter extends BaseQuickAdapter<CancelOrderInfo, BaseViewHolder> {

    public CancelOrderAdapter(List<CancelOrderInfo> data) {
        super(LayoutIds.item_cancel_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CancelOrderInfo item) {
        helper.setText(ViewIds.itemCancelOrderTv, item.getTitle());
        int check;
        // Only a flag of exactly 1 shows the checked image; any other value shows the unchecked
        // one. The image is set on every bind, so a recycled row never keeps an old state.
        if (item.getIsSelect() == 1) {
            check = ResourceIds.checkbox_true;
        } else {
            check = ResourceIds.checkbox_false;
        }
        helper.setImageResource(ViewIds.itemCancelOrderImg, check);
    }

}
