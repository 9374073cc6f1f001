/*
 * Feeds a MagicIndicator CommonNavigator with one text title per string in titles and one line
 * indicator, both in the primary color. Clicking a title moves the bound ViewPager to that index.
 * getCount tells the navigator how many titles to build.
 */
package vip.jpark.app.user.widget;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import app.res2.ColorIds;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.DensityUtils;

public class PagerTitleAdapter extends CommonNavigatorAdapter {

    /**
     * Computed once when the class loads, from the application-wide context, as 10dp in pixels. It
     * is used as the left and right padding of every title.
     */
    public static final int defaultPadding = DensityUtils.dip2px(AppGlobals.getContext(), 10f);
    private List<String> titles;
    private ViewPager viewPager;
    private Context context;

    public PagerTitleAdapter(List<String> titles, ViewPager viewPager, Context context) {
        this.titles = titles;
        this.viewPager = viewPager;
        this.context = context;
    }

    @Override
    public int getCount() {
        // titles must be non-null, and its size is read on each call rather than stored.
        return titles.size();
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
        // The radius of 2 is passed as is, while the line height and width are converted from dp
        // to pixels.
        indicator.setRoundRadius(2);
        indicator.setLineHeight(DensityUtils.dip2px(context, 3));
        indicator.setColors(this.context.getResources().getColor(ColorIds.primary));
        indicator.setLineWidth(DensityUtils.dip2px(context, 50));
        indicator.setMode(2);
        return indicator;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
        // The title is built and colored with the constructor's context, not the one passed in.
        // The two overrides only defer to the base class.
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(this.context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
            }
        };
        titleView.setTextSize(16);
        titleView.setText(titles.get(index));
        titleView.setSelectedColor(this.context.getResources().getColor(ColorIds.primary));
        titleView.setPadding(defaultPadding, 0, defaultPadding, 0);
        titleView.setNormalColor(this.context.getResources().getColor(ColorIds.primary_text_color_black));
        titleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
        return titleView;
    }

}
