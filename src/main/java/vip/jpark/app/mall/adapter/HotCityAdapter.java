/*
 * Shows hot cities by name in a list built on HeaderFooterAdapter. The base class receives the
 * items and the row layout id. This class only supplies how a holder is made and how a city is
 * bound to it.
 */
package vip.jpark.app.mall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapter.HeaderFooterAdapter;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.bean.location.CityItem;

public final class HotCityAdapter extends HeaderFooterAdapter<CityItem, HotCityAdapter.HotCityViewHolder> {

    public HotCityAdapter(Context context, List<CityItem> items) {
        // The row layout id handed to the base class is the one used for each hot-city row.
        super(context, items, LayoutIds.listitem_hot_city);
    }

    @Override
    protected HotCityViewHolder createViewHolder(View itemView, int viewType) {
        return new HotCityViewHolder(itemView);
    }

    @Override
    protected void bindDataItem(HotCityViewHolder viewHolder, CityItem item, int position) {
        // Only the city name is shown; the position is not used.
        viewHolder.nameText.setText(item.getName());
    }

    public static class HotCityViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public HotCityViewHolder(View itemView) {
            super(itemView);
            // The holder looks up the name view once, so binding only sets text.
            nameText = itemView.findViewById(ResourceIds.nameTv);
        }
    }
}
