/*
 * Adapter that fills each site-service list row with the service item's picture and name.
 */
package vip.jpark.app.mall.o2o.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.res.id.ResourceIds;
import app.resource.LayoutIds;

import vip.jpark.app.common.bean.o2o.O2OServItem;
import vip.jpark.app.common.uitls.GlideImageLoader2;

public final class SiteServiceAdapter extends BaseQuickAdapter<O2OServItem, BaseViewHolder> {
    public SiteServiceAdapter(List<O2OServItem> list) {
        // Binds the site-service row layout to the given list; BaseQuickAdapter keeps the list as
        // its data.
        super(LayoutIds.o2o_listitem_site_service, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, O2OServItem item) {
        GlideImageLoader2.loadImage((ImageView) helper.getView(ResourceIds.iv), item.serviceImage);
        // Sets the service name text.
        helper.setText(ResourceIds.nameTv, item.serviceName);
    }
}
