/*
 * Shows a list of image paths as thumbnails, one per item, loading each through GlideImageLoader
 * into the item's picIv view.
 */
package vip.jpark.app.user.ui.zhuxiaoge;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.uitls.GlideImageLoader;

public final class O2OOrderDetailPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public O2OOrderDetailPicAdapter(List<String> data) {
        super(LayoutIds.listitem_o2o_order_detail_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String imgFile) {
        // The image is loaded again on every bind, so a recycled row shows its new item's picture.
        GlideImageLoader.loadThumbnail(mContext, imgFile, (ImageView) baseViewHolder.getView(ViewIds.picIv));
    }
}
