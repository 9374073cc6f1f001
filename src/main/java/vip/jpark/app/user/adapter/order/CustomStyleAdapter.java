/*
 * Shows customization link images in the same card layout as the gem list, with the name and price
 * views hidden. Tapping any image opens the preview with every link URL, starting at the tapped
 * row.
 */
package vip.jpark.app.user.adapter.order;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.baseui.preview.ImagePreviewActivity;
import vip.jpark.app.common.bean.custom.CustomizeLinkDto;
import vip.jpark.app.common.uitls.GlideImageLoader2;

public class CustomStyleAdapter extends BaseQuickAdapter<CustomizeLinkDto, BaseViewHolder> {

    /**
     * This is the same list object handed to the base adapter, so a row's position indexes the
     * matching URL in it.
     */
    List<CustomizeLinkDto> links ;
    public CustomStyleAdapter(List<CustomizeLinkDto> links) {
        super(LayoutIds.custom_gem_adapter, links);
        this.links = links;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CustomizeLinkDto item) {

        ImageView imageView = (ImageView) helper.getView(ViewIds.img);

        helper.setGone(ViewIds.goodsName, false);
        helper.setGone(ViewIds.goodPrice, false);

        GlideImageLoader2.loadRoundedImage(imageView, item.url, 4);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL list is rebuilt on each tap, so it reflects the list's contents at that
                // moment.
                List<String> list = new ArrayList<>();
                for (CustomizeLinkDto link : links) {
                    list.add(link.url);
                }

                ImagePreviewActivity.start(helper.itemView.getContext(), list, helper.getPosition());
            }
        });


    }




}
