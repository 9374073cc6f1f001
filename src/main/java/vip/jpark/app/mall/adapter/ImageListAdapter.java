/*
 * Shows a vertical list of images, each resized in height to keep the bitmap's aspect ratio at the
 * view's width. setImageUrls replaces the list and refreshes all rows, and getImageUrls returns
 * the same list reference. Tapping an image opens the preview with the whole list at that index.
 */
package vip.jpark.app.mall.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.baseui.preview.ImagePreviewActivity;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {

    ArrayList<String> imageUrls;

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        String imageUrl = imageUrls.get(position);

        // Loading as a bitmap gives the listener the pixel size. Memory and disk caching are both
        // skipped, so each bind fetches the image again. The placeholder shows while loading and
        // on error.
        Glide.with(holder.itemView.getContext())
                .asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Returning false lets Glide go on to show the error drawable.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // scale the view's height to keep the bitmap's aspect ratio at the view's width
                        float width = resource.getWidth();
                        float height = resource.getHeight();

                        // The scale is the bitmap width over the view's current width. For
                        // example, a 1080x1620 bitmap in a 540-wide view gives a scale of 2.0 and
                        // a height of 810. If the view has not been laid out its width is 0, the
                        // scale becomes infinity and the height becomes 0.
                        int viewWidth = holder.imageView.getWidth();
                        float scale = width / (float) viewWidth;

                        float viewHeight = height / scale;

                        // The cast requires the image view's parent in the row layout to be a
                        // LinearLayout.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.imageView.getLayoutParams();
                        params.height = (int) viewHeight;
                        holder.imageView.setLayoutParams(params);

                        // Returning false lets Glide set the bitmap into the image view as usual
                        // after resizing.
                        return false;
                    }
                })
                .error(app.resource.ResourceIds.ic_app_placeholder)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(app.resource.ResourceIds.ic_app_placeholder)
                .load(imageUrl)
                .into(holder.imageView);

        // The tag is rewritten on every bind, so a recycled row's click uses the index it was last
        // bound to.
        holder.itemView.setTag(position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) holder.itemView.getTag();
                ImagePreviewActivity.start(holder.itemView.getContext(), imageUrls, position);
            }
        });
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setImageUrls is first called, gives an empty list.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_full_detail, parent, false);
        return new ImageViewHolder(view);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(ResourceIds.image);
        }
    }
}
