/*
 * Hosts the order screen as five swipeable tabs, each an OrderListFragment, with a MagicIndicator
 * tab strip above the ViewPager. initView binds the indicator and pager from the layout. initData
 * then builds the titles and page fragments, wires the strip to the pager, installs the adapter
 * and jumps to the tab index passed in through newInstance. The adapter and the navigator share
 * one title list, so it must be filled before initMagicIndicator runs.
 */
package vip.jpark.app.user.ui.order.bottom;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import vip.jpark.app.baseui.ui.base.BaseMvpFragment;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import vip.jpark.app.user.adapter.FragmentTitlePagerAdapter;
import vip.jpark.app.user.widget.ColorTransitionTitleView;

public class OrderTabFragment extends BaseMvpFragment {
    @Override
    public void initData() {
        List<Fragment> list = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");

        // Each page gets its position as a string, so the tabs receive "0" through "4" in the same
        // order as the titles; reordering the titles changes which value each tab gets.
        for (int i = 0; i < titles.size(); i++) {
            list.add(OrderListFragment.newInstance(i + ""));
        }
        // Needs the titles filled and both views bound by initView, because the navigator adapter
        // reads titles and this method dereferences indicator and viewPager.
        initMagicIndicator();
        // A limit equal to the page count (5) keeps every tab's fragment alive once it is created,
        // instead of recreating it on swipe.
        viewPager.setOffscreenPageLimit(list.size());
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            int index = bundle.getInt(INDEX_KEY, 0);
            // An out-of-range index such as 7 is ignored and the pager stays on the first tab; a
            // missing argument defaults to 0.
            if (index < titles.size()) {
                viewPager.setCurrentItem(index);
            }
        }

    }

    private List<String> titles;
    private MagicIndicator indicator;

    private void initMagicIndicator() {
        viewPager.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the five titles across the full width of the strip instead of
        // letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titles is still null, so the navigator shows no tabs if it is
                // asked before the list is assigned.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // This local indicator shadows the MagicIndicator field; it is the rounded line,
                // 27dp wide and 3dp high, drawn under the selected title in the primary color.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 27));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(mContext.getResources().getColor(ColorIds.primary));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionTitleView titleView = new ColorTransitionTitleView(context);
                titleView.setText(titles.get(position));
                titleView.setNormalColor(mContext.getResources().getColor(ColorIds.t_333333));
                titleView.setSelectedColor(mContext.getResources().getColor(ColorIds.primary));
                // Tapping a title moves the pager, and the strip then follows through the binding
                // below.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }

        });
        indicator.setNavigator(commonNavigator);
        // The binding forwards the pager's scroll and selection events to the strip, so swipes
        // move the line and change the title colors.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Argument key shared by newInstance and initData for the starting tab index.
     */
    private static String INDEX_KEY = "INDEX";

    public static Fragment newInstance(int index) {
        Fragment fragment = new OrderTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INDEX_KEY, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ViewPager viewPager;

    @Override
    public void initView() {
        // Must run before initData, which uses both of these views.
        bindViews(mRootView);
    }

    private void bindViews(View view) {
        indicator = view.findViewById(ViewIds.indicator);
        viewPager = view.findViewById(ViewIds.viewPager);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_mall_order;
    }
}
