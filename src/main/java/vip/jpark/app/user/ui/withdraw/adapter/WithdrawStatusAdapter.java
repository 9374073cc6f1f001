/*
 * Feeds a MagicIndicator CommonNavigator with four fixed tab titles, a line indicator and title
 * views. The navigator asks getCount for the number of tabs, calls getTitleView once per index,
 * and calls getIndicator once. Tapping a title moves the given ViewPager to that same index.
 * Colors come from the constructor's context, not from the context the navigator passes in.
 */
package vip.jpark.app.user.ui.withdraw.adapter;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import app.res2.ColorIds;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.DensityUtils;

public class WithdrawStatusAdapter extends CommonNavigatorAdapter {
    /**
     * Horizontal padding for each title, computed once when the class loads from the app-wide
     * context, so AppGlobals must be ready before this class is first used.
     */
    public static final int TAB_PADDING = DensityUtils.dp2px(AppGlobals.getContext(), 10f);
    private List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    private Context context;

    public WithdrawStatusAdapter(ViewPager viewPager, Context context) {
        // Each title's position in this list is the page index its tab selects, so the order must
        // match the ViewPager's page order.
        titles.add("全部");
        titles.add("审核中");
        titles.add("已到账");
        titles.add("未通过");
        this.viewPager = viewPager;
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(DensityUtils.dp2px(context, 2f));
        indicator.setColors(this.context.getResources().getColor(ColorIds.primary));
        indicator.setLineWidth(DensityUtils.dp2px(context, 20f));
        // MODE_EXACTLY makes the line use the 20dp width set above rather than the width of the
        // title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(this.context);
        titleView.setText(titles.get(i));
        titleView.setSelectedColor(this.context.getResources().getColor(ColorIds.primary));
        titleView.setPadding(TAB_PADDING,0,TAB_PADDING,0);
        titleView.setNormalColor(this.context.getResources().getColor(ColorIds.t_333333));
        // The lambda captures the final index i, so a tap on tab i moves the pager to page i.
        titleView.setOnClickListener(view -> viewPager.setCurrentItem(i));
        return titleView;
    }
}
