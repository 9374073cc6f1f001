/*
 * Binds category icons and names into cells whose width depends on how many categories the list
 * holds and on the device's screen width.
 */
package vip.jpark.app.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.res.id.ResourceIds;

import vip.jpark.app.common.bean.mall.CategoryModel;
import vip.jpark.app.common.uitls.GlideImageLoader2;

public final class MallClassifyAdapter extends BaseQuickAdapter<CategoryModel, BaseViewHolder> {
    /**
     * Screen width in pixels, read once from the system display metrics when the adapter is built.
     */
    private float availableWidth;

    public MallClassifyAdapter(java.util.List<CategoryModel> data) {
        super(vip.jpark.app.shop.R.layout.listitem_mall_classify, data);
        availableWidth = android.content.res.Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryModel item) {
        int width;
        // With more than five categories each cell is the width divided by 5.5, so five and a half
        // cells show at once; for example, 1080 / 5.5 gives 196 pixels. With five or fewer the
        // cells share the width equally; for example, three get 360 each.
        if (getData().size() > 5) {
            width = (int) (availableWidth / 5.5f);
        } else {
            width = (int) (availableWidth / getData().size());
        }
        // The width is written into the existing LayoutParams of the content container.
        helper.getView(ResourceIds.contentLl).getLayoutParams().width = width;
        GlideImageLoader2.loadImage(helper.getView(ResourceIds.iv), item.picUrl);
        helper.setText(ResourceIds.nameTv, item.name);
    }
}
