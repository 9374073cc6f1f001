package vip.jpark.app.live.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import net.lucode.hackware.magicindicator.g.c.b.a_2;
import net.lucode.hackware.magicindicator.g.c.b.c_2;
import net.lucode.hackware.magicindicator.g.c.e.b_2;

import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.live.bean.LiveTypeData;

/**
 * One title per LiveTypeData. Clicking a title moves viewPager to the same index, so both lists
 * must line up.
 */
public class LiveTypeTabAdapter extends a_2 {
    private List<LiveTypeData> liveTypes;
    private ViewPager viewPager;
    private Context context;
    /**
     * 10dp in pixels, worked out once when the class loads.
     */
    public static final int tabHorizontalPadding = DensityUtils.dp2px(AppGlobals.getContext(), 10);

    public LiveTypeTabAdapter(List<LiveTypeData> liveTypes, ViewPager viewPager, Context context) {
        this.liveTypes = liveTypes;
        this.viewPager = viewPager;
        this.context = context;
    }

    @Override
    public int a() {
        return liveTypes.size();
    }

    @Override
    public c_2 a(Context context) {
        // No indicator is supplied.
        return null;
    }

    @Override
    public net.lucode.hackware.magicindicator.g.c.b.d_2 a(Context context, int index) {

        // Built with the constructor context, not the parameter. The two overrides set text size
        // 15 and 20 after the parent's handling.
        b_2 tabTitleView = new b_2(this.context) {
            @Override
            public void a(int index, int totalCount) {
                super.a(index, totalCount);
                setTextSize(15);
            }

            @Override
            public void b(int index, int totalCount) {
                super.b(index, totalCount);
                setTextSize(20);
            }
        };
        // index must be within liveTypes.
        tabTitleView.setText(liveTypes.get(index).name);
        tabTitleView.setSelectedColor(Color.WHITE);
        tabTitleView.setPadding(tabHorizontalPadding, 0, tabHorizontalPadding, 0);
        // Alpha 0x99 is 153/255, about 60% white.
        tabTitleView.setNormalColor(Color.parseColor("#99FFFFFF"));
        tabTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
        return tabTitleView;
    }
}
