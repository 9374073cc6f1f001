/*
 * Shows picked review images followed by an add tile, up to a maximum count. The add tile sits at
 * the index equal to the list size and appears only while the list is below the maximum; tapping
 * it calls the add listener. Image rows have a delete button that removes the entry from the
 * caller's list and refreshes, and a retry control that resets the entry's state before calling
 * the retry listener. Both row kinds share one layout, with visibility toggled per type.
 */
package vip.jpark.app.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.resource.LayoutIds;
import app.resource.ResourceIds;
import app.resource.ViewIds;

import vip.jpark.app.baseui.widget.MultiStateRoundImageView;
import vip.jpark.app.user.bean.EvaluateImgInfo;

public class EvaluateImageAdapter extends RecyclerView.Adapter<EvaluateImageAdapter.EvaluateImageViewHolder> {


    /**
     * Caps the number of images; once it is reached, the add tile drops out of the count.
     */
    private int maxCount = 6;
    private List<EvaluateImgInfo> images;
    private LayoutInflater inflater;
    private OnAddClickListener addListener;
    private OnRetryListener retryListener;

    public EvaluateImageAdapter(Context context, List<EvaluateImgInfo> images, int maxCount) {
        this.images = images;
        this.maxCount = maxCount;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * A null list counts as empty, so position 0 is then the add tile.
     */
    private boolean isAddPosition(int position) {
        int size = (images == null ? 0 : images.size());
        return position == size;
    }

    public void setOnAddClickListener(OnAddClickListener addListener) {
        this.addListener = addListener;
    }

    public void setOnRetryListener(OnRetryListener listener) {
        this.retryListener = listener;
    }

    @Override
    public void onBindViewHolder(final EvaluateImageViewHolder holder, final int position) {
        // Type 1 is the add tile, type 2 an image.
        if (getItemViewType(position) == 1) {
            //最后一个
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(ResourceIds.add_photo);
            holder.deleteView.setVisibility(View.GONE);
            holder.multiImageView.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (addListener != null)
                        addListener.onAddClick();
                }
            });
        } else {
            //正常的图片
            holder.imageView.setVisibility(View.GONE);
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.multiImageView.setVisibility(View.VISIBLE);
            // A null entry skips loading but still shows the delete control.
            if (images.get(position) != null) {
                holder.multiImageView.loadImage(holder.imageView.getContext(), images.get(position).getState(), images.get(position).getUrl());
            }
        }

        holder.multiImageView.getErrorImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retryListener != null) {
                    //恢复初始状态
                    images.get(position).setState(0);
                    holder.multiImageView.setState(0);
                    retryListener.onRetry(position);
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes the entry from the list the caller passed in, then refreshes everything
                // so the add tile and later positions are recomputed.
                images.remove(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // With maxCount 6, four images give 5 rows with the add tile at position 4; six images
        // give 6 rows, no position equals the size, and so there is no add tile.
        if (images == null) {
            return 1;
        } else if (images.size() < maxCount) {
            return images.size() + 1;
        } else {
            return images.size();
        }
    }


    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so they do not follow an image when one before it is deleted.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public EvaluateImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.item_pic_rv, parent, false);
        return new EvaluateImageViewHolder(view);
    }


    class EvaluateImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView deleteView;
        private MultiStateRoundImageView multiImageView;

        public EvaluateImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(ViewIds.item_imageview);
            deleteView = (ImageView) itemView.findViewById(ViewIds.item_delete);
            multiImageView = (MultiStateRoundImageView) itemView.findViewById(ViewIds.multi_image_view);
        }
    }


    public interface OnAddClickListener {
        void onAddClick();
    }

    public interface OnRetryListener {
        /**
         * 图片显示错误时，点击刷新按钮，重新加载图片
         *
         * @param position
         */
        void onRetry(int position);
    }
}
