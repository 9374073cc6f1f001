/*
 * Loads each URL string in the list into the row's image view with Glide.
 */
package vip.jpark.app.user.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

public class RefundImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public RefundImgAdapter(List<String> data) {
        super(LayoutIds.refund_img_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(ViewIds.iv);
        // Glide is tied to the adapter's context, so its requests follow that context's lifecycle.
        Glide.with(mContext)
                .load(item)
                .into(imageView);
    }
}
