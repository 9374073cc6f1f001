/*
 * Shows a logistics tracking timeline in which each row gets the step text, its time, a grey
 * circle icon and a visible top connector line. The row at adapter position 0 instead hides the
 * top line and uses the highlighted icon.
 */
package vip.jpark.app.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;

import vip.jpark.app.user.bean.LogisticsItemModel;

public class MallLogisticAdapter extends BaseQuickAdapter<LogisticsItemModel, BaseViewHolder> {

    public MallLogisticAdapter(List<LogisticsItemModel> data) {
        super(LayoutIds.item_mall_logistic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsItemModel item) {
        ImageView icon = helper.getView(ViewIds.itemLogisticCircle);
        // These defaults are set on every bind, so a recycled row that was once at position 0 goes
        // back to the grey icon and the visible line.
        icon.setImageResource(ResourceIds.icon_wl_gray);
        helper.setGone(ViewIds.logisticTopLine, true);
        helper.setText(ViewIds.itemLogisticTitle, item.context);
        helper.setText(ViewIds.itemLogisticTime, item.time);
        // Only adapter position 0 gets the highlighted style; all later rows keep the defaults set
        // above.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(ViewIds.logisticTopLine, false);
            icon.setImageResource(ResourceIds.icon_wl_light);
            helper.setText(ViewIds.itemLogisticTitle, item.context);
            helper.setText(ViewIds.itemLogisticTime, item.time);
        }
    }

}
