/*
 * Header view for the city list that shows the located city as a single tappable cell in a
 * three-column grid, or a failure message instead. It keeps one placeholder CityItem whose name
 * setLocation fills in. Taps are passed to CityListActivity.onCitySelected only once that name is
 * set.
 */
package vip.jpark.app.mall.location;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.adapter.HeaderFooterAdapter;
import vip.jpark.app.shop.R;

import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.mall.adapter.LocationCityAdapter;

/**
 * 用于显示定位城市的头部。
 */
public final class LocationHeader {

    //**************************** 基础字段 ****************************//
    private CityListActivity activity;
    //**************************** 视图 ****************************//
    private View view;
    TextView locationFailedView;
    RecyclerView recyclerView;
    //**************************** 数据相关 ****************************//
    private LocationCityAdapter adapter;
    /**
     * The single placeholder item in the grid's list. setLocation changes its name in place rather
     * than replacing the item.
     */
    private CityItem locationItem;

    public LocationHeader(CityListActivity activity, ViewGroup parent) {
        this.activity = activity;
        view = LayoutInflater.from(this.activity).inflate(R.layout.listheader_location_city, parent, false);
        locationFailedView = view.findViewById(R.id.locationFailedTv);
        recyclerView = view.findViewById(R.id.recyclerView);
        // A three-column grid that holds just the one location cell.
        recyclerView.setLayoutManager(new GridLayoutManager(this.activity, 3));
        ArrayList<CityItem> cityItems = new ArrayList<>();
        // Starts with no name, so the cell cannot be selected until a location arrives.
        locationItem = new CityItem();
        cityItems.add(locationItem);
        adapter = new LocationCityAdapter(this.activity, cityItems);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener<CityItem>() {
            @Override
            public void onItemClick(CityItem cityItem, int position) {
                // Taps are ignored while the name is empty, for example before any location result
                // or after a failed one.
                if (!TextUtils.isEmpty(cityItem.getName())) {
                    LocationHeader.this.activity.onCitySelected(cityItem);
                }
            }
        });
    }

    public View getView() {
        return this.view;
    }

    public void setLocation(boolean result, String city) {
        // On success, the placeholder is renamed and the adapter refreshed. On failure, the grid
        // is hidden and the failure text shown.
        if (result) {
            locationItem.setName(city);
            adapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            locationFailedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from CityListActivity.onDestroy. It holds no resources to release.
     */
    public void release() {
        // Do nothing.
    }
}
