/*
 * Supplies one tab title per LiveTypeData entry to a MagicIndicator CommonNavigator, drawing each
 * as a TabTitleView with separate background drawables for the selected and normal states.
 * getIndicator returns null, so no indicator line is drawn under the tabs. A tap does not switch
 * any pager itself: it passes the tab index to the PageSelectedListener given at construction, and
 * the caller decides what happens.
 */
package vip.jpark.app.live.adapter;

import android.content.Context;
import android.graphics.Color;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import app.res2.ColorIds;
import app.resource.ResourceIds;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.live.bean.LiveTypeData;
import vip.jpark.app.live.widget.TabTitleView;

public class LiveTypeIndicatorAdapter extends CommonNavigatorAdapter {
    private List<LiveTypeData> liveTypes;
    private Context context;
    /**
     * Converts 10 dp to pixels once, when the class loads, using the application context, so
     * AppGlobals must already hold a context by then.
     */
    public static final int tabHorizontalPadding = DensityUtils.dp2px(AppGlobals.getContext(), 10);
    private PageSelectedListener pageListener;

    /**
     * Called from each title view's click listener with the index of the tapped tab.
     */
    public interface PageSelectedListener {
        void onPageSelected(int position);
    }

    /**
     * The list is stored by reference, so getCount and getTitleView read whatever it holds when
     * the navigator asks.
     */
    public LiveTypeIndicatorAdapter(List<LiveTypeData> liveTypes, Context context, PageSelectedListener pageListener) {
        this.liveTypes = liveTypes;
        this.context = context;
        this.pageListener  = pageListener;
    }

    @Override
    public int getCount() {
        // One tab per live type; an empty list yields no tabs.
        return liveTypes.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {

        // Uses the context passed to the constructor rather than the navigator's, so colours and
        // drawables resolve against that context.
        TabTitleView tabTitleView = new TabTitleView(this.context);
        tabTitleView.setText(liveTypes.get(index).name);
        tabTitleView.setTextSize(12);
        tabTitleView.setSelectedColor(this.context.getResources().getColor(ColorIds.t_1A1A1A));
        tabTitleView.setNormalColor(Color.WHITE);
        // Left padding only, so each tab has a gap before it and none after the last one.
        tabTitleView.setPadding(tabHorizontalPadding, 0, 0, 0);
        tabTitleView.setNormalDrawable(this.context.getResources().getDrawable(ResourceIds.live_type_tag_unselect_bg));
        tabTitleView.setSelectedDrawable(this.context.getResources().getDrawable(ResourceIds.live_type_tag_selected_bg));
        // The lambda captures this call's index, so each tab reports its own position.
        tabTitleView.setOnClickListener(v -> pageListener.onPageSelected(index));
        return tabTitleView;
    }
}
