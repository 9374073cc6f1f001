/*
 * Shows order lists split by status in a swipeable pager with a tab strip above it. initView binds
 * the indicator and pager from the root view, and initData, which depends on those bound views,
 * builds five titles, creates one OrderListFragment per title, sets up the tab strip through
 * initIndicator and installs the child-fragment adapter. The titles list feeds both the navigator
 * adapter and the pager adapter, so both show the same count in the same order. An optional start
 * tab arrives as an int argument set by newInstance.
 */
package vip.jpark.app.user.ui.order;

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

/**
 * 订单列表
 */
public class MallOrderFragment extends BaseMvpFragment {

    private ViewPager viewPager;
    private MagicIndicator indicator;
    /**
     * Filled in initData; the navigator reads it for the tab count and each tab's text, and treats
     * null as no tabs.
     */
    private List<String> titles;

    private void initIndicator() {
        viewPager.setBackgroundColor(Color.parseColor("#ffffff"));
        final CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode makes the tabs share the strip's width evenly.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed underline, 27dp wide and 3dp high with rounded ends,
                // rather than one sized to the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 27));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(mContext.getResources().getColor(ColorIds.primary));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionTitleView title = new ColorTransitionTitleView(context);
                title.setText(titles.get(index));
                title.setNormalColor(mContext.getResources().getColor(ColorIds.t_333333));
                title.setSelectedColor(mContext.getResources().getColor(ColorIds.primary));
                // Tapping a tab moves the pager, and ViewPagerHelper.bind below carries pager
                // scrolls back to the strip, so the two stay in step.
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return title;
            }
        });

        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    private void bindViews(View view) {
        indicator = view.findViewById(ViewIds.indicator);
        viewPager = view.findViewById(ViewIds.viewPager);
    }

    private static String INDEX_KEY = "INDEX";

    public static Fragment newInstance(int index) {
        Fragment fragment = new MallOrderFragment();
        Bundle args = new Bundle();
        args.putInt(INDEX_KEY, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_mall_order;
    }

    @Override
    public void initData() {
        List<Fragment> fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待发货");
        titles.add("待收货");
        titles.add("待评价");

        // One list page per title, each given its position as a string, so page 0 belongs to the
        // 全部 tab and page 4 to the 待评价 tab.
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(OrderListFragment.newInstance("" + i));
        }

        // Runs after titles is filled, so the navigator's getCount sees all five entries.
        initIndicator();

        // A limit equal to the page count keeps every order list alive while swiping between tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(adapter);

        Bundle bundle = getArguments();
        if (bundle != null) {
            int index = bundle.getInt(INDEX_KEY, 0);
            // Only an index below the tab count is applied: newInstance(2) opens the third tab,
            // while newInstance(7) leaves the pager on its first page.
            if (index < titles.size()) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    @Override
    public void initView() {
        bindViews(rootView);
    }
}
