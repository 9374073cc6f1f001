/*
 * Vertical category menu with one selected row. The selected row has no background,
 * primary-colored text and a visible indicator. The rows just above and below it get
 * rounded-corner backgrounds, and all other rows are plain white. setSelectedPosition only stores
 * the index, so the caller must refresh the list before the new selection shows. Taps on a row's
 * name report the category and its position to the listener.
 */
package vip.jpark.app.mall.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.bean.mall.CategoryModel;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts at 0, so the first item is selected until changed.
     */
    private int selectedPosition = 0;
    OnMenuClickListener listener;
    private ArrayList<CategoryModel> categories;

    public MenuAdapter(ArrayList<CategoryModel> categories) {
        this.categories = categories;
    }

    /**
     * Puts a row back to the unselected look, clearing any rounded background, highlight or
     * indicator a recycled row still has.
     */
    private void resetItemStyle(MenuViewHolder holder) {
        holder.itemView.setBackgroundColor(Color.WHITE);
        holder.nameText.setTextColor(holder.itemView.getContext().getResources().getColor(ColorIds.t_333333));
        holder.selectedIndicator.setVisibility(View.GONE);
    }

    public MenuAdapter setOnMenuClickListener(OnMenuClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Does not notify the adapter; the new selection only appears when rows are rebound.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
    
    public void setCategories(ArrayList<CategoryModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null category list gives an empty menu.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryModel category = categories.get(position);
        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;

        menuViewHolder.nameText.setText(category.name);

        // the items next to the selected one get a rounded corner background
        if (selectedPosition == 0 && position != 0) {
            resetItemStyle(menuViewHolder);

            if (position == 1) {
                menuViewHolder.itemView.setBackground(menuViewHolder.itemView.getContext().getResources().getDrawable(app.resource.ResourceIds.shape_white_radius_0800));
            }

        } else if (selectedPosition == getItemCount() - 1 && position != getItemCount() - 1) {
            resetItemStyle(menuViewHolder);

            if (position == getItemCount() - 2) {
                menuViewHolder.itemView.setBackground(menuViewHolder.itemView.getContext().getResources().getDrawable(app.resource.ResourceIds.shape_white_radius_0080));
            }

        } else {
            resetItemStyle(menuViewHolder);

            if (position == selectedPosition - 1) {
                menuViewHolder.itemView.setBackground(menuViewHolder.itemView.getContext().getResources().getDrawable(app.resource.ResourceIds.shape_white_radius_0080));

            } else if (position == selectedPosition + 1) {
                menuViewHolder.itemView.setBackground(menuViewHolder.itemView.getContext().getResources().getDrawable(app.resource.ResourceIds.shape_white_radius_0800));
            }
        }

        // set selected state of menu item
        if (position == selectedPosition) {
            // Clearing the background removes the white color set by the reset, so whatever is
            // behind the row shows through for the selected item.
            menuViewHolder.itemView.setBackground(null);
            menuViewHolder.nameText.setTextColor(holder.itemView.getContext().getResources().getColor(ColorIds.primary));
            menuViewHolder.selectedIndicator.setVisibility(View.VISIBLE);
        }

        // The click is attached to the name text, not the whole row. The position is the one
        // captured at this bind.
        menuViewHolder.nameText.setOnClickListener(view -> listener.onMenuClick(category, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_menu, parent, false);
        return new MenuViewHolder(view);
    }

    public interface OnMenuClickListener {
        void onMenuClick(CategoryModel category, int position);
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        View selectedIndicator;

        public MenuViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(ResourceIds.item_name);
            // The selected indicator is looked up as a plain View, since only its visibility is
            // changed.
            selectedIndicator = itemView.findViewById(ResourceIds.selectTag);
        }
    }
}
