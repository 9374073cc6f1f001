/*
 * Supplies MagicIndicator tab titles for live types and binds them directly to a ViewPager, where
 * tapping a title calls setCurrentItem on the pager. Selected titles are white at 20 sp and the
 * others are translucent white at 15 sp, with 10 dp of padding on both sides. getIndicator returns
 * null, so no indicator line is drawn.
 */
package vip.jpark.app.live.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.live.bean.LiveTypeData;

public class LiveTypeTabAdapter extends CommonNavigatorAdapter {
    private List<LiveTypeData> liveTypes;
    private ViewPager viewPager;
    private Context context;
    public static final int tabHorizontalPadding = DensityUtils.dp2px(AppGlobals.getContext(), 10);

    public LiveTypeTabAdapter(List<LiveTypeData> liveTypes, ViewPager viewPager, Context context) {
        this.liveTypes = liveTypes;
        this.viewPager = viewPager;
        this.context = context;
    }

    @Override
    public int getCount() {
        return liveTypes.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    @Override
    public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {

        // An anonymous subclass adds the size change to the library's state callbacks: super
        // switches the colour, then the text size is set.
        SimplePagerTitleView tabTitleView = new SimplePagerTitleView(this.context) {
            @Override
            public void onDeselected(int index, int totalCount) {
                super.onDeselected(index, totalCount);
                setTextSize(15);
            }

            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                setTextSize(20);
            }
        };
        tabTitleView.setText(liveTypes.get(index).name);
        tabTitleView.setSelectedColor(Color.WHITE);
        // Uses symmetric horizontal padding, unlike the left-only padding in
        // LiveTypeIndicatorAdapter.
        tabTitleView.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);
        // Alpha 0x99 is 153 of 255, which gives white at about 60% opacity for unselected titles.
        tabTitleView.setNormalColor(Color.parseColor("#99FFFFFF"));
        // A tap only moves the pager. The adapter itself never marks a tab as selected.
        tabTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return tabTitleView;
    }
}
