/*
 * Renders service-order cards. Each bind first hides every optional view and restores the default
 * background, then serviceType decides which views reappear and which status text shows. It then
 * fills the order number, the first service line's demand and first picture, the time, the service
 * code and the worker's phone and name. The cancel and comment views are tagged with the layout
 * position and registered as child click targets, so the host handles those taps through
 * BaseQuickAdapter's item-child click callback.
 */
package vip.jpark.app.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.ResourceIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.O2OWorkerBean;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.user.bean.order.O2OOrderItem;
import vip.jpark.app.user.bean.order.ServiceTypeItem;

public final class O2OOrderListAdapter extends BaseQuickAdapter<O2OOrderItem, BaseViewHolder> {

    protected O2OOrderListAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder h, O2OOrderItem obj) {
        // Layout position, which counts any header views.
        int i = h.getLayoutPosition();

        // setGone(id, true) makes the view visible, so only the card at position 0 shows vv_6.
        if(i == 0){
            h.setGone(ViewIds.vv_6, true);
        } else {
            h.setGone(ViewIds.vv_6, false);
        }

        h.setBackgroundRes(ViewIds.contentCl, ResourceIds.ic_o2o_order_bg);
        // Holders are recycled, so every optional view is reset first. Without this, a reused card
        // that last showed a type-3 order would keep its code and worker views when it shows a
        // type-6 order.
        h.setGone(ViewIds.line2, false).setGone(ViewIds.commentsTv, false).setGone(ViewIds.cancelTv, false).setGone(ViewIds.labelTv, false)
                .setGone(ViewIds.telTv, false).setGone(ViewIds.nameTv, false).setGone(ViewIds.codeLabelTv, false).setGone(ViewIds.dashLine1, false)
                .setGone(ViewIds.dashLine2, false).setGone(ViewIds.codeTv, false);

        int type = obj.getServiceType();

        // Mapping of the cases: 1 or 2 is pending acceptance with a cancel button; 3 is awaiting
        // the visit, with worker, code and the alternate background; 4 is in service with worker
        // details; 5 is awaiting review with a comment button; 6 is cancelled; any other value,
        // for example 0 or 7, shows as completed.
        switch (type) {
            case 1:
            case 2:
                h.setGone(ViewIds.line2, true).setGone(ViewIds.cancelTv, true)
                        .setText(ViewIds.statusTv, "待接单").setTag(ViewIds.cancelTv, i);
                h.addOnClickListener( ViewIds.cancelTv);
                break;
            case 3:
                h.setGone(ViewIds.line2, true).setGone(ViewIds.labelTv, true).setGone(ViewIds.nameTv, true)
                        .setGone(ViewIds.telTv, true).setGone(ViewIds.codeLabelTv, true).setGone(ViewIds.dashLine1, true)
                        .setGone(ViewIds.dashLine2, true).setGone(ViewIds.codeTv, true)
                        .setText(ViewIds.statusTv, "待上门").setBackgroundRes(ViewIds.contentCl, ResourceIds.ic_o2o_order_bg2);
                break;
            case 4:
                h.setGone(ViewIds.line2, true).setGone(ViewIds.labelTv, true).setGone(ViewIds.nameTv, true)
                        .setGone(ViewIds.telTv, true).setText(ViewIds.statusTv, "服务中");
                break;
            case 5:
                h.setGone(ViewIds.line2, true).setGone(ViewIds.commentsTv, true)
                        .setText(ViewIds.statusTv, "待评价").setTag(ViewIds.commentsTv, i);
                h.addOnClickListener( ViewIds.commentsTv);
                break;
            case 6:
                h.setText(ViewIds.statusTv, "已取消");
                break;
            default:
                h.setText(ViewIds.statusTv, "已完成");
                break;
        }

        h.setText(ViewIds.orderNumTv, "订单号：" + obj.getOrderNumber());

        List<ServiceTypeItem> lineList = obj.getLineList();

        // Cleared before the conditional fill so a card whose order has no service lines does not
        // show a recycled demand or picture.
        h.setText(ViewIds.serviceTypeTv, "");
        h.setImageDrawable(ViewIds.picIv, null);

        if (lineList != null && !lineList.isEmpty()) {
            h.setText(ViewIds.serviceTypeTv, lineList.get(0).getServiceDemand());

            List<String> maintainPicList = lineList.get(0).getMaintainPicList();
            if (maintainPicList != null && !maintainPicList.isEmpty()) {
                GlideImageLoader2.loadRoundedImage((ImageView) h.getView(ViewIds.picIv), maintainPicList.get(0), 8);
            }
        }


        h.setText(ViewIds.timeTv, obj.getServiceTime()).setText(ViewIds.codeTv, obj.getServiceCode());

        O2OWorkerBean zhuxiaogeUser = obj.getZhuxiaogeUser();

        // With no worker, the phone and name keep whatever text they had before; those views are
        // shown only for types 3 and 4.
        if (zhuxiaogeUser != null) {
            h.setText(ViewIds.telTv, zhuxiaogeUser.getPhone());
            h.setText(ViewIds.nameTv, zhuxiaogeUser.getUsername());
        }
    }
}
