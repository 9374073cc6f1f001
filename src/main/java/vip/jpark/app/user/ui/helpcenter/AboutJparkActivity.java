/*
 * Shows a vertical list of introduction images whose URLs arrive in the launch intent's "images"
 * string list. Each row loads its URL as a bitmap through Glide, with a placeholder while loading
 * and on error. When a bitmap is ready, the row's ImageView height is reset so the image keeps its
 * aspect ratio at the view's current width, so every image is shown whole.
 */
package vip.jpark.app.user.ui.helpcenter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;

public class AboutJparkActivity extends BaseMvpActivity {

    /**
     * Built in initView from the intent's image list and attached to the RecyclerView there.
     */
    private ImageAdapter imageAdapter;
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_about_jpark;
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(ViewIds.rv);
        // The caller must put an ArrayList<String> under the "images" key; each entry becomes one
        // row.
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        imageAdapter = new ImageAdapter(images);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }


    /**
     * 介绍图片 要显示全部
     */
    class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
        /**
         * Each row inflates about_img_item, and the URL list passed here is the adapter's data.
         */
        public ImageAdapter(List<String> data) {
            super(LayoutIds.about_img_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The view is captured so the listener below can read its width and resize it once the
            // bitmap arrives.
            ImageView imageView = (ImageView) helper.getView(ViewIds.iv);
            ((RequestBuilder) ((RequestBuilder) Glide.with(mContext).asBitmap().listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // scale the height so the whole image fits the view's width
                    float scaleRatio = resource.getWidth() / (float) imageView.getWidth();
                    float scaleHeight = resource.getHeight() / scaleRatio;
                    // The cast assumes the item layout places the ImageView inside a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.height = (int) scaleHeight;
                    imageView.setLayoutParams(layoutParams);
                    // Returning false lets Glide still set the bitmap on the view after the height
                    // change.
                    return false;
                }
            }).error(ResourceIds.ic_app_placeholder)).placeholder(ResourceIds.ic_app_placeholder)).load(item).into(imageView);
        }
    }
}
