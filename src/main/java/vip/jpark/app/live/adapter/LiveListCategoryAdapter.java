/*
 * Shows each category's name, coloured red for the one whose id equals selectedId and grey for all
 * others.
 */
package vip.jpark.app.live.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.resource.ViewIds;

import vip.jpark.app.live.bean.LiveTypeData;

/**
 * 直播分类列表
 */
public final class LiveListCategoryAdapter extends BaseQuickAdapter<LiveTypeData, BaseViewHolder> {
    /**
     * Compared through item.id.equals, so null highlights no row.
     */
    public String selectedId;
    @Override
    protected void convert(BaseViewHolder helper, LiveTypeData item) {
        helper.setText(ViewIds.categoryNameTv, item.name);
        helper.setTextColor(ViewIds.categoryNameTv,
                item.id.equals(selectedId) ? Color.parseColor("#f44c41") : Color.parseColor("#666464"));
    }

    protected LiveListCategoryAdapter() {
        super(0);
    }
}
