/*
 * Builds the MagicIndicator common-navigator tab strip, one clickable title per attribute value,
 * plus a two-colour line indicator sized to the bar height. A tab click records the index, tells
 * the shared FragmentContainerHelper to animate the indicator and titles to that index, and then
 * informs the optional listener. The navigator pulls the count, titles and indicator from this
 * adapter, so the list passed in must match what is on screen.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import app.res2.ColorIds;
import app.base.lib.res.DimenRes;

import vip.jpark.app.common.bean.mall.AttrValuesData;

public class CategoryTabAdapter extends CommonNavigatorAdapter {

    private List<AttrValuesData> attrValues;
    /**
     * Shared with the host; clicks move the indicator through handlePageSelected on this helper
     * rather than through a ViewPager.
     */
    private net.lucode.hackware.magicindicator.FragmentContainerHelper indicator;
    public OnTabSelectedListener listener;
    private Context context;
    /**
     * Last clicked tab, 0 until the first click; selections made elsewhere through the helper do
     * not update it.
     */
    private int selectedIndex = 0;

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public CategoryTabAdapter(Context mContext, List<AttrValuesData> attrValues, net.lucode.hackware.magicindicator.FragmentContainerHelper indicator) {
        this.context = mContext;
        this.attrValues = attrValues;
        this.indicator = indicator;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list yields a strip with no tabs.
        return attrValues.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        DoubleLineIndicator indicator = new DoubleLineIndicator(context);
        // Bar height minus 1dp twice, e.g. at density 3 a 150px bar gives 150 - 3 * 2 = 144px,
        // leaving a 1dp gap above and below.
        indicator.setLineHeight((float) (context.getResources().getDimension(DimenRes.app_dp_50) - UIUtil.dip2px(context, 1.0) * 2));
        // MODE_MATCH_EDGE stretches the line across the whole title view, including its 10dp side
        // padding.
        indicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
        indicator.setColors(Color.parseColor("#ffffff"));
        indicator.setColors2(ContextCompat.getColor(this.context, ColorIds.primary));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ClipPagerTitleView titleView = new ClipPagerTitleView(this.context);
        titleView.setText(attrValues.get(index).name);
        titleView.setTextColor(ContextCompat.getColor(this.context, ColorIds.t_333333));
        // The clip colour is painted over the normal #333333 text where the indicator covers the
        // title, so the selected tab reads in the primary colour.
        titleView.setClipColor(ContextCompat.getColor(this.context, ColorIds.primary));
        titleView.setPadding(UIUtil.dip2px(context, 10), 0, UIUtil.dip2px(context, 10), 0);
        titleView.setOnClickListener(view -> {
            // Set before the listener runs, so a listener calling getSelectedIndex already sees
            // the new tab.
            selectedIndex = index;
            indicator.handlePageSelected(index);
            if (listener != null) {
                listener.onTabSelected(index);
            }
        });
        return titleView;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
