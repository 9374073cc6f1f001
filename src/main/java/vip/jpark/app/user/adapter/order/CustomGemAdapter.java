/*
 * Binds each customized gem to a card with its main image and, when it has a goods name, its name
 * and price. Tapping the image opens the preview screen with that single image. Whether an image
 * is shown or can be previewed depends on the item's link list being non-empty, not on the URL
 * itself.
 */
package vip.jpark.app.user.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.baseui.preview.ImagePreviewActivity;
import vip.jpark.app.common.bean.custom.CustomizeGemDtos;
import vip.jpark.app.common.uitls.GlideImageLoader2;
import vip.jpark.app.common.uitls.StringUtils;

public class CustomGemAdapter extends BaseQuickAdapter<CustomizeGemDtos, BaseViewHolder> {

    public CustomGemAdapter(List<CustomizeGemDtos> list) {
        super(LayoutIds.custom_gem_adapter, list);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CustomizeGemDtos item) {

       ImageView imageView = (ImageView) helper.getView(ViewIds.img);
        TextView goodsNameView = (TextView) helper.getView(ViewIds.goodsName);
        TextView goodPriceView = (TextView) helper.getView(ViewIds.goodPrice);
        // Loads the image only when the gem has at least one link; otherwise clears the drawable
        // so a recycled view does not keep an earlier row's picture.
        if (item.customizeLinkDtos.size() > 0) {
            GlideImageLoader2.loadRoundedImage(imageView, item.getMasterUrl(), 4);
        } else {
            imageView.setImageDrawable(null);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Preview also needs a non-empty master URL, so an item with links but an empty
                // URL shows nothing on tap.
                if (item.customizeLinkDtos.size() > 0 && StringUtils.isNotEmpty(item.getMasterUrl())) {

                    List<String> list = new ArrayList<>();
                    list.add(item.getMasterUrl());
                  ImagePreviewActivity.start(helper.itemView.getContext(), list, helper.getPosition());
                }

            }
        });


        if (StringUtils.isNotEmpty(item.goodsName)) {
            goodsNameView.setVisibility(View.VISIBLE);
            goodPriceView.setVisibility(View.VISIBLE);
            goodsNameView.setText(item.goodsName);
            goodPriceView.setText("￥" + item.price);
        } else {
            goodsNameView.setVisibility(View.GONE);
            goodPriceView.setVisibility(View.GONE);
        }

    }


}
