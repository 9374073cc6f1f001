/*
 * Binds share images to list rows, each with a thumbnail and a selected or unselected marker.
 * Tapping a thumbnail flips the item's isSelect flag, reports the item and its position through
 * ImageSelectListener, and redraws the marker.
 */
package vip.jpark.app.common.share.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.res2.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.common.bean.share.ShareImgVideoUrlDto;
import vip.jpark.app.common.uitls.GlideImageLoader2;

public class ImgItemAdapter extends BaseQuickAdapter<ShareImgVideoUrlDto, BaseViewHolder> {

    public interface ImageSelectListener {
        /**
         * 图片选中状态
         *
         * @param dto 图片信息
         * @param pos 位置
         */
        void onImageSelected(ShareImgVideoUrlDto dto, int pos);
    }

    ImageSelectListener listener;

    public ImgItemAdapter(List<ShareImgVideoUrlDto> data) {
        super(LayoutIds.share_img_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ShareImgVideoUrlDto item) {
        final ImageView image = helper.getView(ViewIds.image);
        ImageView selectView = helper.getView(ViewIds.selectImg);

        GlideImageLoader2.loadImage(image, item.url);
        selectView.setImageResource(item.isSelect ? DrawableIds.imge_select : DrawableIds.img_no_select);

        // The flag is stored on the item itself, so the marker is still correct when the row is
        // rebound. setListener must be called before any tap, since the click calls listener
        // directly.
        image.setOnClickListener(v -> {
            item.isSelect = !item.isSelect;
            listener.onImageSelected(item, helper.getPosition());
            selectView.setImageResource(item.isSelect ? DrawableIds.imge_select : DrawableIds.img_no_select);
        });
    }

    public void setListener(ImageSelectListener listener) {
        this.listener = listener;
    }
}
