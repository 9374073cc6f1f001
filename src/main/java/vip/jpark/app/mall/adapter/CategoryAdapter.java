/*
 * Shows categories as rows with a name and an image, and reports a tapped category to a listener.
 * setCategories swaps the whole list and redraws every row. setOnCategoryClickListener returns the
 * adapter, so it can be chained after construction.
 */
package vip.jpark.app.mall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.bean.mall.CategoryItemModel;
import vip.jpark.app.common.uitls.GlideImageLoader2;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<CategoryItemModel> categories;
    OnCategoryClickListener listener;

    public CategoryAdapter setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces the list reference and rebinds every row with notifyDataSetChanged; no per-item
     * diff is computed.
     */
    public void setCategories(ArrayList<CategoryItemModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setCategories is called the list is null, and the count is 0.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryItemModel category = categories.get(position);
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        categoryViewHolder.nameText.setText(category.name);
        // The image is loaded through GlideImageLoader2 into the holder's image view, by the
        // category's picture URL.
        GlideImageLoader2.loadImage(categoryViewHolder.imageView, category.picUrl);

        // The lambda reads the listener field at click time, so a listener set after binding still
        // receives clicks. Each bind replaces the row's click listener, so a recycled row reports
        // its current category.
        categoryViewHolder.itemView.setOnClickListener(view -> listener.onCategoryClick(category));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so the root gets no parent-based layout params at
        // inflation time.
        View view = View.inflate(parent.getContext(), LayoutIds.item_home_category, null);
        return new CategoryViewHolder(view);
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(CategoryItemModel category);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        ImageView imageView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(ResourceIds.name);
            imageView = (ImageView) itemView.findViewById(ResourceIds.image);
        }
    }
}
