/*
 * Lists a commodity's attributes as name/value rows. setCommodities replaces the list and
 * refreshes every row. The holder type is declared on the adapter, so onBindViewHolder needs no
 * cast.
 */
package vip.jpark.app.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.mall.bean.CommodityModel;

public class CommodityAdapter extends RecyclerView.Adapter<CommodityAdapter.CommodityViewHolder> {

    ArrayList<CommodityModel> commodities;

    public void setCommodities(ArrayList<CommodityModel> commodities) {
        this.commodities = commodities;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CommodityViewHolder holder, int position) {
        // The name goes into the materials view and the value into the materialValue view looked
        // up by the holder.
        CommodityModel commodity = commodities.get(position);
        holder.nameText.setText(commodity.name);
        holder.valueText.setText(commodity.value);
    }

    @Override
    public int getItemCount() {
        // A null list, as before setCommodities is first called, gives an empty list.
        return commodities == null ? 0 : commodities.size();
    }

    @Override
    public CommodityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_commodity, parent, false);
        return new CommodityViewHolder(view);
    }

    class CommodityViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView valueText;

        public CommodityViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(ResourceIds.materials);
            valueText = (TextView) itemView.findViewById(ResourceIds.materialValue);
        }
    }
}
