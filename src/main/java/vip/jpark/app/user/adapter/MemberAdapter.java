/*
 * Binds membership equity entries, setting the name and loading the lit icon through
 * GlideImageLoader2 only when equityStatus contains "0" and status equals "0"; other entries leave
 * the row's views untouched.
 */
package vip.jpark.app.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.resource.ViewIds;

import vip.jpark.app.common.bean.user.EquityModel;
import vip.jpark.app.common.uitls.GlideImageLoader2;

public class MemberAdapter extends BaseQuickAdapter<EquityModel, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, EquityModel item) {
        // equityStatus is matched with contains, so any value with a "0" in it qualifies, while
        // status must be exactly "0".
        if (item.equityStatus.contains("0") && item.status.equals("0")) {
            helper.setText(ViewIds.memberName, item.equityName);
            GlideImageLoader2.loadImage((ImageView) helper.getView(ViewIds.image), item.equityLightIcon);
        }
    }

    protected MemberAdapter() {
        super(0);
    }
}
