/*
 * Gives grid items a gap of spacing below every item, and to the left of every item outside the
 * first column.
 */
package vip.jpark.app.common.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recyclerview设置spanCount情况下的item间隔
 */
public class GridSpaceDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    private int spacing;

    public GridSpaceDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = spacing;
        // The column is taken as position modulo spanCount: with spanCount 3, positions 0, 3 and 6
        // get left 0 and position 4 gets spacing; this matches real columns only when every item
        // takes one span.
        outRect.left = parent.getChildLayoutPosition(view) % spanCount == 0 ? 0 : spacing;
    }
}
