/*
 * Loads each design link's URL as a rounded image into the row's picture view, with no click
 * handling. DesignImageListAdapter builds one of these per draft row to fill its horizontal image
 * strip.
 */
package vip.jpark.app.user.adapter.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.custom.DesignLinkDto;
import vip.jpark.app.common.uitls.GlideImageLoader2;

public final class DesignSubImageListAdapter extends BaseQuickAdapter<DesignLinkDto, BaseViewHolder> {
    public DesignSubImageListAdapter(List<DesignLinkDto> data) {
        super(LayoutIds.list_image_item, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DesignLinkDto item) {
        GlideImageLoader2.loadRoundedImage((ImageView) helper.getView(ViewIds.picIv), item.url, 2);
    }
}
