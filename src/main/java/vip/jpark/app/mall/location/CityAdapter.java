/*
 * RecyclerView adapter that shows each city's name in a listitem_city row. Header views and clicks
 * are handled by the HeaderFooterAdapter base, and this class only creates the holder and binds
 * the name.
 */
package vip.jpark.app.mall.location;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapter.HeaderFooterAdapter;
import vip.jpark.app.shop.R;

import vip.jpark.app.common.bean.location.CityItem;

/**
 * 城市列表数据适配器。
 */
public final class CityAdapter extends HeaderFooterAdapter<CityItem, CityAdapter.CityViewHolder> {

    public CityAdapter(Context context, List<CityItem> cityItems) {
        super(context, cityItems, R.layout.listitem_city);
    }

    @Override
    protected CityViewHolder createViewHolder(View itemView, int viewType) {
        return new CityViewHolder(itemView);
    }

    @Override
    protected void bindDataItem(CityViewHolder holder, CityItem cityItem, int position) {
        holder.nameView.setText(cityItem.getName());
    }

    static class CityViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public CityViewHolder(View itemView) {
            super(itemView);
            // Looks up nameTv in the listitem_city layout, the same layout and id that
            // SearchCityAdapter's holder uses.
            nameView = itemView.findViewById(R.id.nameTv);
        }
    }
}
