/*
 * Supplies a MagicIndicator with three fixed title tabs, 商品, 评价 and 详情, and a line indicator in
 * the primary color. Tapping a title moves the indicator at once and then reports the index to the
 * OnTabClickListener given to the constructor. The listener and indicator passed in are used on
 * every tap.
 */
package vip.jpark.app.mall.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.res2.ColorIds;

/**
 * @Describe  商品详情tab
 */

public class MallTabAdapter extends CommonNavigatorAdapter {
    /**
     * Package-private list filled in the constructor. getCount follows its size.
     */
    List<String> titles;
    private Context context;
    private MagicIndicator magicIndicator;
    private OnTabClickListener tabClickListener;
    public MallTabAdapter(Context c, MagicIndicator mi,OnTabClickListener listener) {
        titles = new ArrayList<>();
        titles.add("商品");
        titles.add("评价");
        titles.add("详情");
        tabClickListener = listener;
        context = c;
        magicIndicator = mi;
    }

    @Override
    public int getCount() {
        // Returns 0 when titles is null.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(4);
        indicator.setMode(1);
        indicator.setColors(context.getResources().getColor(ColorIds.primary));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(this.context);
        simplePagerTitleView.setText(titles.get(index));
        simplePagerTitleView.setTextSize(16);
        // View.setPadding takes pixels, so the 15 on each side is in pixels.
        simplePagerTitleView.setPadding(15,0,15,0);
        simplePagerTitleView.setNormalColor(context.getResources().getColor(ColorIds.t_333333));
        simplePagerTitleView.setSelectedColor(context.getResources().getColor(ColorIds.primary));
        simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling onPageSelected and then onPageScrolled with zero offset moves the
                // indicator to the tapped tab without waiting for a pager to report the change.
                // The listener is told only after that.
                magicIndicator.onPageSelected(index);
                magicIndicator.onPageScrolled(index,0,0);
                tabClickListener.onTabSelected(index);
            }
        });
        return simplePagerTitleView;
    }



    /**
     * Receives the tapped tab index, 0 to 2.
     */
    public interface OnTabClickListener{
        void onTabSelected(int pos);
    };
}
