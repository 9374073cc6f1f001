/*
 * Renders each LiveTypeData as a single-line TextView chip in a FlowLayout tag list. It inflates
 * the live_more_tag_tv layout for each item and shows the entry's name.
 */
package vip.jpark.app.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

import app.resource.LayoutIds;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.live.bean.LiveTypeData;

public class LiveTypeTagAdapter extends TagAdapter<LiveTypeData> {

    /**
     * 5 dp converted to pixels once, at class load, through the application context.
     */
    private static final int tagHorizontalPadding = DensityUtils.dp2px(AppGlobals.getContext(), 5);

    private int selectedIndex = 0;

    public LiveTypeTagAdapter(List<LiveTypeData> datas, int selectedIndex) {
        super(datas);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(FlowLayout parent, int position, LiveTypeData data) {
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.live_more_tag_tv, parent, false);
        // Overrides whatever padding the inflated layout declares.
        tv.setPadding(0, 0, 0, 0);
        // A single line keeps every chip the same height when a name is long.
        tv.setMaxLines(1);
        tv.setText(data.name);
        return tv;
    }
}
