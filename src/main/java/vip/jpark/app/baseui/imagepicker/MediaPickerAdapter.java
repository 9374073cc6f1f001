/*
 * items holds the shown media, each one position below its cell because the add cell takes
 * position 0. selectedItems holds the picks in the order made, and a pick's index there gives the
 * number on its mark. The caller fills the grid with clear and addAll. It reads the position
 * tagged on a clicked mark, calls toggleSelect, then redraws. Nothing here notifies the
 * RecyclerView.
 */
package vip.jpark.app.baseui.imagepicker;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import app.resource.ViewIds;

import vip.jpark.app.common.bean.LocalMediaItem;

/**
 * The picker grid: position 0 is the add (camera) cell, id addIv; every other cell shows one
 * local image or video with a choose mark, id chooseRl, tagged with its adapter position. Both
 * clicks go to the view-click listener. Selection keeps the pick order and allows at most
 * imageMaxSize images and videoMaxSize videos.
 */
public class MediaPickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The add cell has its own view type, so it gets a holder without a picture or mark.
     */
    private static final int TYPE_ADD = 0;
    private static final int TYPE_MEDIA = 1;

    private final Context context;
    private final int imageMaxSize;
    private final int videoMaxSize;
    /**
     * The item at index i is shown at adapter position i + 1.
     */
    private final List<LocalMediaItem> items = new ArrayList<>();
    /**
     * Pick order matters: index 0 shows as 1.
     */
    private final ArrayList<LocalMediaItem> selectedItems = new ArrayList<>();
    /**
     * Attached when a holder is created, so set it before the grid first lays out; holders created
     * earlier keep the listener they got.
     */
    private View.OnClickListener onViewClickListener;

    public MediaPickerAdapter(Context context, int imageMaxSize, int videoMaxSize) {
        this.context = context;
        this.imageMaxSize = imageMaxSize;
        this.videoMaxSize = videoMaxSize;
    }

    public void setOnViewClickListener(View.OnClickListener listener) {
        this.onViewClickListener = listener;
    }

    /**
     * Neither clear nor addAll notifies the RecyclerView; the caller must refresh it.
     */
    public void clear() {
        items.clear();
        selectedItems.clear();
    }

    public void addAll(List<LocalMediaItem> list) {
        if (list != null) {
            items.addAll(list);
        }
    }

    /**
     * The live list, not a copy, so changes to it change the numbers the grid shows.
     */
    public ArrayList<LocalMediaItem> getSelectedItems() {
        return selectedItems;
    }

    /**
     * Selects or unselects the media at this adapter position. A new pick is ignored once the
     * limit for its kind is reached.
     */
    public void toggleSelect(int position) {
        // Position 0 is the add cell and positions above items.size() have no media; both are
        // ignored.
        if (position < 1 || position > items.size()) {
            return;
        }
        LocalMediaItem item = items.get(position - 1);
        // A tap on a picked item unpicks it, and later picks move up a number: with picks A, B, C,
        // removing A makes B 1 and C 2.
        if (selectedItems.remove(item)) {
            return;
        }
        // Only picks of the same kind count. With imageMaxSize 9 and nine images picked, a tenth
        // image is ignored, but a video can still be picked.
        int count = 0;
        for (LocalMediaItem selected : selectedItems) {
            if (selected.getType() == item.getType()) {
                count++;
            }
        }
        // Type 1 counts as a video and any other type as an image.
        int max = item.getType() == 1 ? videoMaxSize : imageMaxSize;
        if (count < max) {
            selectedItems.add(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_ADD : TYPE_MEDIA;
    }

    @Override
    public int getItemCount() {
        // One more than the media count for the add cell, so an empty list still shows the add
        // cell.
        return items.size() + 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells are a third of the parent width tall: a 1080 px parent gives 360 px. Before the
        // parent is measured its width is 0, and cells wrap their content.
        int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : ViewGroup.LayoutParams.WRAP_CONTENT;
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        if (viewType == TYPE_ADD) {
            ImageView addView = new ImageView(context);
            addView.setId(ViewIds.addIv);
            addView.setImageResource(android.R.drawable.ic_menu_camera);
            addView.setScaleType(ImageView.ScaleType.CENTER);
            cell.addView(addView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView.setOnClickListener(onViewClickListener);
            // The add cell binds no data, so a plain holder is enough.
            return new RecyclerView.ViewHolder(cell) {
            };
        }
        ImageView picView = new ImageView(context);
        picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(picView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout chooseView = new RelativeLayout(context);
        chooseView.setId(ViewIds.chooseRl);
        TextView markView = new TextView(context);
        markView.setGravity(Gravity.CENTER);
        markView.setTextColor(Color.WHITE);
        // 24 dp in pixels: density 3 gives 72 px.
        int markSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        markView.setMinWidth(markSize);
        markView.setMinHeight(markSize);
        chooseView.addView(markView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cell.addView(chooseView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Both cell kinds share one listener; the caller tells them apart by view id.
        chooseView.setOnClickListener(onViewClickListener);
        return new MediaHolder(cell, picView, chooseView, markView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof MediaHolder)) {
            return;
        }
        MediaHolder mediaHolder = (MediaHolder) holder;
        LocalMediaItem item = items.get(position - 1);
        Glide.with(context).load(Uri.parse(item.getUri())).into(mediaHolder.picView);
        // The tag is the adapter position, the same value toggleSelect takes, not the index in
        // items.
        mediaHolder.chooseView.setTag(position);
        // indexOf compares with equals, so an equal item in the pick list also counts as picked.
        int order = selectedItems.indexOf(item);
        // A picked item shows its pick number; an unpicked one an empty mark.
        mediaHolder.markView.setText(order >= 0 ? String.valueOf(order + 1) : "");
        mediaHolder.chooseView.setSelected(order >= 0);
        // Pink marks a pick and half-transparent black an unpicked item.
        mediaHolder.markView.setBackgroundColor(order >= 0 ? Color.parseColor("#FF4081") : Color.parseColor("#80000000"));
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView picView;
        final View chooseView;
        final TextView markView;

        MediaHolder(View itemView, ImageView picView, View chooseView, TextView markView) {
            super(itemView);
            this.picView = picView;
            this.chooseView = chooseView;
            this.markView = markView;
        }
    }
}
