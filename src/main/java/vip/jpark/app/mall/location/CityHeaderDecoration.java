/*
 * Item decoration that adds a small top gap above city rows in the city list. It skips rows that
 * begin a letter section, using the same sectionTitles map that CityListActivity fills with
 * adapter positions.
 */
package vip.jpark.app.mall.location;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.HeaderFooterAdapter;
import vip.jpark.app.shop.R;

/**
 * 用于给城市列表添加边距。
 */
public final class CityHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * The same SparseArray instance the activity clears and refills, so changes to it show up here
     * without rebuilding the decoration.
     */
    private SparseArray<String> sectionTitles;
    private int topOffset;

    public CityHeaderDecoration(Context context, SparseArray<String> sectionTitles) {
        this.sectionTitles = sectionTitles;
        // The gap is one app_dp_1 dimension, truncated to whole pixels.
        topOffset = (int) context.getResources().getDimension(R.dimen.app_dp_1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // This cast assumes the RecyclerView's adapter is a CityAdapter. Attaching the decoration
        // to another list would throw ClassCastException.
        HeaderFooterAdapter adapter = (CityAdapter) parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        int viewType = adapter.getItemViewType(position);
        // Only rows of view type 0 that do not start a section get the gap. For example, with
        // section keys 3 and 8, the rows at positions 4 to 7 get it, while positions 3 and 8 do
        // not.
        if (viewType == 0 && sectionTitles.indexOfKey(position) < 0) {
            outRect.top = topOffset;
        }
    }
}
