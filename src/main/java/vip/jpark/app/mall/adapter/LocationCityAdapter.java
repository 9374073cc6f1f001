/*
 * Shows location cities by name in a list built on HeaderFooterAdapter. The base class receives
 * the items and this adapter's row layout id. This class only creates the holder and binds a
 * city's name to it.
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

public final class LocationCityAdapter extends HeaderFooterAdapter<CityItem, LocationCityAdapter.LocationCityViewHolder> {

    public LocationCityAdapter(Context context, List<CityItem> items) {
        // The row layout id handed to the base class is the one used for each location-city row.
        super(context, items, LayoutIds.listitem_location_city);
    }

    @Override
    protected LocationCityViewHolder createViewHolder(View itemView, int viewType) {
        return new LocationCityViewHolder(itemView);
    }

    @Override
    protected void bindDataItem(LocationCityViewHolder viewHolder, CityItem item, int position) {
        // Only the city name is shown; the position is not used.
        viewHolder.nameText.setText(item.getName());
    }

    static class LocationCityViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;

        public LocationCityViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(ResourceIds.nameTv);
        }

    }
}
