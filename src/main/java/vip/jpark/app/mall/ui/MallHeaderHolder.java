/*
 * Builds the mall list header that holds the banner pager and a horizontal category strip. The
 * constructor inflates the header, attaches the banner indicator container, and gives a
 * MallClassifyAdapter the categories list. setCategories refills that same list in place and
 * notifies the adapter, so the click listener's position lookup matches the strip on screen.
 * Tapping a category opens the filter screen for it with the stored context.
 */
package vip.jpark.app.mall.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.shop.R;

import vip.jpark.app.common.bean.BannerItem;
import vip.jpark.app.common.bean.mall.CategoryData;
import vip.jpark.app.common.bean.mall.CategoryModel;
import vip.jpark.app.mall.adapter.MallClassifyAdapter;
import vip.jpark.app.mall.widget.BannerViewPager;

/**
 * @desc: 商城顶部的广告栏和分类
 */
public final class MallHeaderHolder {

    private Context context;

    private View headerView;
    BannerViewPager bannerPager;
    LinearLayout indicatorLayout;

    private MallClassifyAdapter classifyAdapter;

    /**
     * Shared with the adapter, so it is cleared and refilled but never reassigned.
     */
    private List<CategoryModel> categories = new ArrayList<>();


    public MallHeaderHolder(Context context) {
        this.context = context;

        headerView = LayoutInflater.from(context).inflate(R.layout.listheader_mall_banner, null, false);

        bannerPager = headerView.findViewById(R.id.viewPager);
        RecyclerView recyclerView = headerView.findViewById(R.id.recyclerView);
        indicatorLayout = headerView.findViewById(R.id.indicatorLl);

        LinearLayout indicatorView = headerView.findViewById(R.id.indicator);
        bannerPager.setIndicatorContainer(indicatorLayout);
        classifyAdapter = new MallClassifyAdapter(categories);
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(classifyAdapter);

        bindAdapterListener();
    }

    private void bindAdapterListener() {

        classifyAdapter.setOnItemClickListener((adapter, view, position) -> MallFilterActivity.Companion.launch(context, categories.get(position)));
    }


    /**
     * Drops the stored context reference that category taps use to open the filter screen.
     */
    public void clearContext() {
        this.context = null;
    }


    /**
     * 设置轮播图数据
     */
    public void setBanners(List<BannerItem> bannerItems) {

        bannerPager.setBanners(bannerItems);
    }

    /**
     * 设置分类
     */
    public void setCategories(CategoryData categoryData) {
        // Replaces the shown categories with categoryData.classifyList.
        categories.clear();
        categories.addAll(categoryData.classifyList);

        classifyAdapter.notifyDataSetChanged();
    }

    public View getHeaderView() {
        return headerView;
    }
}
