/*
 * Grid adapter for image thumbnails loaded by URL. Tapping a thumbnail opens the image preview
 * with the whole URL list, starting at the tapped index. The item id is simply the position.
 */
package vip.jpark.app.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.baseui.preview.ImagePreviewActivity;
import vip.jpark.app.common.uitls.GlideImageLoader;

public class ImageGridAdapter extends BaseAdapter {

    List<String> imageUrls;
    Context context;

    public ImageGridAdapter(List<String> imageUrls, Context context) {
        this.imageUrls = imageUrls;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The URL list must not be null, because its size is read directly.
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context)
                .inflate(LayoutIds.item_grideview_item_layout, null);

        ImageView imageView = (ImageView) view.findViewById(ResourceIds.image);
        String imageUrl = imageUrls.get(position);

        // Loads a thumbnail rather than the full image into the cell.
        GlideImageLoader.loadThumbnail(context, imageUrl, imageView);

        // The position is stored as the view's tag, so the click handler reads the index from the
        // tapped view itself.
        view.setTag(position);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                // The cast requires the list passed to the constructor to be an ArrayList,
                // otherwise this throws ClassCastException. Tapping the third thumbnail opens the
                // preview at index 2.
                ImagePreviewActivity.start(context, (ArrayList<String>) imageUrls, position);
            }
        });

        return view;
    }
}
