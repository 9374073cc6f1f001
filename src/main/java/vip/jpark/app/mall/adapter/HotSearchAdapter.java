/*
 * Shows hot search keywords, each in a cell one fifth as wide as the screen after a 60 dp margin
 * is taken off. Tapping a keyword opens SearchListActivity with that word and
 * AppConstants.typeFull.
 */
package vip.jpark.app.mall.adapter;

import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.tools.ScreenUtils;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.uitls.AppConstants;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.mall.ui.SearchListActivity;

public final class HotSearchAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HotSearchAdapter() {
       super(LayoutIds.listitem_hot_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout search = helper.getView(ResourceIds.ll_hot_keyword);
        final int w = ScreenUtils.getScreenWidth(mContext);//屏幕宽度
        final int margin = DensityUtils.dpToPx(60.0F);
        // Worked example: on a 1080-pixel screen where 60 dp is 180 pixels, each cell gets (1080 -
        // 180) / 5 = 180 pixels. Integer division drops any remainder.
        int width = (w - margin) / 5;
        // New LayoutParams replace the keyword container's own on every bind, with the height
        // wrapping the text.
        LinearLayout.LayoutParams searchLL = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        search.setLayoutParams(searchLL);
        helper.setText(ResourceIds.search, item);
        helper.getView(ResourceIds.search).setOnClickListener(v -> SearchListActivity.start(mContext, item, AppConstants.typeFull));
    }
}
