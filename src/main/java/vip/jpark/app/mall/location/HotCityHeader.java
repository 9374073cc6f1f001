/*
 * Builds a list header that shows cities in a three-column grid and passes a tapped city to the
 * activity's onCitySelected. The adapter is built on the cities list, so updateCities replaces
 * that list's contents in place and then refreshes. detach clears the stored activity.
 */
package vip.jpark.app.mall.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.HeaderFooterAdapter;
import app.resource.LayoutIds;
import app.res.id.ResourceIds;

import vip.jpark.app.common.bean.location.CityItem;
import vip.jpark.app.mall.adapter.HotCityAdapter;

public final class HotCityHeader {
    private CityListActivity activity;
    private View rootView;
    RecyclerView recyclerView;
    private List<CityItem> cities;
    private HotCityAdapter adapter;

    public HotCityHeader(CityListActivity activity, ViewGroup parent) {
        this.activity = activity;
        rootView = LayoutInflater.from(activity)
                .inflate(LayoutIds.listheader_hot_city, parent, false);
        recyclerView = rootView.findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setFocusable(false);
        cities = new ArrayList<>();
        // The adapter shares this exact list instance, so cities must be changed in place and
        // never reassigned.
        adapter = new HotCityAdapter(activity, cities);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener<CityItem>() {
            @Override
            public void onItemClick(CityItem item, int position) {
                // Reads the activity field at tap time rather than the constructor argument.
                HotCityHeader.this.activity.onCitySelected(item);
            }
        });
    }

    public View getRootView() {
        return rootView;
    }

    public void updateCities(List<CityItem> cities) {
        // Passing null or an empty list leaves the grid empty.
        this.cities.clear();
        if (cities != null) {
            this.cities.addAll(cities);
        }
        adapter.notifyDataSetChanged();
    }

    public void detach() {
        // Drops the activity reference held since construction.
        activity = null;
    }
}
