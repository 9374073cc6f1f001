/*
 * Supplies a MagicIndicator navigator with one tab per category in the list. Each tab is a title
 * view with normal and primary colors over a short line indicator. A click on a tab reports its
 * index and goodsClassId to the listener.
 */
package vip.jpark.app.mall.custom;

import android.content.Context;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import app.res2.ColorIds;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.mall.bean.GemClassifyData;

public class GemTabAdapter extends CommonNavigatorAdapter {

    /**
     * Computed once when the class loads, from the app context, and used on both sides of every
     * title.
     */
    public static final int padding = DensityUtils.dp2px(AppGlobals.getContext(), 10);
    private List<GemClassifyData> classifies;
    private Context context;
    /**
     * May be null, and clicks are then ignored.
     */
    private OnTabClickListener listener;

    public interface OnTabClickListener {
        void onTabClick(int index, int classId);
    }

    /**
     * The list is held by reference, so getCount follows later changes once the navigator is told
     * about them.
     */
    public GemTabAdapter(OnTabClickListener listener, Context context, List<GemClassifyData> classifies) {
        this.classifies = classifies;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getCount() {
        return classifies.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(DensityUtils.dp2px(context, 1.5f));
        // Colors come from the stored context, while sizes use the context passed in.
        indicator.setColors(this.context.getResources().getColor(ColorIds.primary));
        indicator.setLineWidth(DensityUtils.dp2px(context, 20));
        indicator.setMode(2);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int i) {
        // Titles are built with the context from the constructor, not the one passed in.
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(this.context);
        simplePagerTitleView.setText(classifies.get(i).name);
        simplePagerTitleView.setSelectedColor(this.context.getResources().getColor(ColorIds.primary));
        simplePagerTitleView.setPadding(padding, 0, padding, 0);
        simplePagerTitleView.setNormalColor(this.context.getResources().getColor(ColorIds.t_333333));
        simplePagerTitleView.setOnClickListener(v -> {
            if (listener != null) {
                // The class id is read at click time, so the click reports whatever category sits
                // at that index then.
                listener.onTabClick(i, classifies.get(i).goodsClassId);
            }
        });
        return simplePagerTitleView;
    }
}
