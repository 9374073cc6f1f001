/*
 * A two-tab screen reached by route path. The first tab is an OrderListFragment created with "4",
 * the second a CommentListFragment. initView sets the status bar and finds the pager and indicator
 * views. setupTabs fills the titles, builds the indicator, creates the fragments and sets the
 * pager adapter. setupTabs dereferences viewPager and magicIndicator, so bindViews must have run
 * first. The titles must also be filled before setupIndicator, whose navigator adapter reads them.
 */
package vip.jpark.app.user.ui.comment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.StringIds;
import app.resource.ViewIds;

import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.user.ui.order.OrderListFragment;

@Route(path = "/module_user/my_comment")
public class MyCommentActivity extends BaseMvpActivity {

    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * Index i labels page i of the pager. The order added in setupTabs must match fragmentList.
     */
    private List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_my_comment;
    }

    @Override
    public void initView() {
        setupStatusBar();
        bindViews();
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(ViewIds.viewPager);
        EasyTitleBar titleBar = (EasyTitleBar) findViewById(ViewIds.titleBar);
        magicIndicator = (MagicIndicator) findViewById(ViewIds.indicator);
    }

    private void setupIndicator() {
        viewPager.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles evenly over the indicator width. The pivot only matters
        // when the titles scroll.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the shared titles list, so the tab count is its size at the time the
                // navigator asks.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Mode 2 is LinePagerIndicator.MODE_EXACTLY, so the line is drawn at exactly the
                // 27dp width set below.
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 27));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setColors(mContext.getResources().getColor(ColorIds.primary));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView colorTransitionPagerTitleView = new SimplePagerTitleView(context);
                colorTransitionPagerTitleView.setText(titles.get(position));
                colorTransitionPagerTitleView.setNormalColor(mContext.getResources().getColor(ColorIds.t_333333));
                colorTransitionPagerTitleView.setSelectedColor(mContext.getResources().getColor(ColorIds.primary));

                // Tapping a title switches the pager to that page. position is captured per title
                // view.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator in step with swipes, both while scrolling and on page selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void setupTabs() {

        // The un-commented title comes first, matching the order-list fragment at index 0.
        titles.add(getString(StringIds.un_comment));
        titles.add(getString(StringIds.had_comment));

        setupIndicator();

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(OrderListFragment.newInstance("4"));
        fragmentList.add(new CommentListFragment());

        // getItem returns the prebuilt instances instead of creating them. The list is captured
        // from this method.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                return fragmentList == null ? 0 : fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
        };

        viewPager.setAdapter(pagerAdapter);

    }
}
