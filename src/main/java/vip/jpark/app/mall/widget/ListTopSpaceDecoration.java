/*
 * Adds a 15dp gap below every list item, and the same gap above adapter positions 0 to 2.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.lib.res.DimenRes;

/**
 * Desc: 间距装饰
 */
public final class ListTopSpaceDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public ListTopSpaceDecoration(Context context) {
        spacing = (int) context.getResources().getDimension(DimenRes.app_dp_15);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(view);
        outRect.bottom = spacing;
        // getChildAdapterPosition returns -1 for a view with no adapter position. Such a view also
        // passes this check and gets top spacing.
        if (adapterPosition <= 2) {
            outRect.top = spacing;
        }
    }
}
