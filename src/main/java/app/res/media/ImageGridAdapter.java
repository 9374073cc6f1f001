/*
 * RecyclerView adapter for a grid of image strings, with an optional trailing add cell and at most
 * maxCount cells. It uses two view types: 1 for positions that hold an image and 0 for the add
 * cell that follows the last image. One caller-supplied click listener serves both the add cell
 * and every delete button, and delete buttons carry their position as a tag. Tapping an image
 * opens a preview of the whole list at that index. Callers change the list through clear and
 * addItems, which do not notify the adapter.
 */
package app.res.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import vip.jpark.app.baseui.preview.ImagePreviewActivity;
import vip.jpark.app.common.uitls.GlideImageLoader2;

public final class ImageGridAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private int maxCount;
    private boolean showAddButton;
    /**
     * Used only to choose the add-cell layout, and only when maxCount is not 5.
     */
    private boolean inAfterSale;

    /**
     * getItems returns this list itself, so changes made through the returned list change what the
     * adapter shows.
     */
    private ArrayList<String> items = new ArrayList<>();

    private View.OnClickListener clickListener;

    public ImageGridAdapter(Context context, int maxCount, boolean showAddButton) {
        inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
        this.showAddButton = showAddButton;
    }

    public ImageGridAdapter(Context context, int maxCount, boolean showAddButton, boolean inAfterSale) {
        inflater = LayoutInflater.from(context);
        this.maxCount = maxCount;
        this.showAddButton = showAddButton;
        this.inAfterSale = inAfterSale;
    }

    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    public void clear() {
        items.clear();
    }

    public void addItems(List<String> l) {
        items.addAll(l);
    }

    public List<String> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // Example with maxCount 3: two items with showAddButton give 3 cells, two images plus the
        // add cell. Three or more items also give 3 cells, all images. Items past maxCount are
        // never shown, and the add cell disappears once the cap is reached.
        return items.size() >= maxCount ? maxCount : (showAddButton ? items.size() + 1 : items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // A position at or past the end of items is the add cell. getItemCount yields such a
        // position only when showAddButton is true and the cap has not been reached.
        if (position >= items.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0: {
                ((AddViewHolder) holder).addView.setOnClickListener(clickListener);
                break;
            }

            case 1: {
                ImageViewHolder h = (ImageViewHolder) holder;
                GlideImageLoader2.loadRoundedImage(h.picView, items.get(position),8);
                // The same listener handles every cell, so it takes the clicked image's position
                // from this tag.
                h.deleteView.setTag(position);
                h.deleteView.setOnClickListener(clickListener);
                // Delete buttons follow showAddButton, so a read-only grid shows neither the add
                // cell nor any delete button.
                if(showAddButton){
                    h.deleteView.setVisibility(View.VISIBLE);
                }else{
                    h.deleteView.setVisibility(View.GONE);
                }
                h.itemView.setTag(position);
                h.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the position stored on itemView when the cell was bound, then
                        // passes the live items list to the preview along with it.
                        int pos = (int) v.getTag();
                        ImagePreviewActivity.start(v.getContext(), items, pos);
                    }
                });
                break;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                // A maxCount of 5 takes precedence over inAfterSale when the add-cell layout is
                // chosen.
                if (maxCount == 5) {
                    return new AddViewHolder(inflater.inflate(LayoutIds.listitem_media_maxsize, parent, false));
                } else if (inAfterSale) {
                    return new AddViewHolder(inflater.inflate(LayoutIds.listitem_media_add_in_aftersale, parent, false));
                } else {
                    return new AddViewHolder(inflater.inflate(LayoutIds.listitem_media_add, parent, false));
                }

            default:
                // Any viewType other than 0 gets the image cell layout.
                return new ImageViewHolder(inflater.inflate(LayoutIds.listitem_image_network, parent, false));
        }
    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        ImageView addView;

        public AddViewHolder(View itemView) {
            super(itemView);
            addView = itemView.findViewById(ViewIds.addIv);
        }
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView picView;
        ImageView deleteView;

        public ImageViewHolder(View itemView) {
            super(itemView);
            picView = itemView.findViewById(ViewIds.picIv);
            deleteView = itemView.findViewById(ViewIds.deleteIv);
        }
    }
}
