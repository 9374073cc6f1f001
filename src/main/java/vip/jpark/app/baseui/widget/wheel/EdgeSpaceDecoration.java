/*
 * Spaces a RecyclerView's items along the horizontal, using two dimension resources read once in
 * the constructor: one as the gap after each item, the other as the outer gap before the first
 * item and after the last.
 */
package vip.jpark.app.baseui.widget.wheel;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.lib.res.DimenRes;

public final class EdgeSpaceDecoration extends RecyclerView.ItemDecoration {

    private int itemSpacing;

    private int edgeSpacing;

    public EdgeSpaceDecoration(Context context) {
        // getDimension returns pixels as a float, and the cast truncates toward zero.
        itemSpacing = (int) context.getResources().getDimension(DimenRes.app_dp_10);
        edgeSpacing = (int) context.getResources().getDimension(DimenRes.app_dp_15);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        outRect.right = itemSpacing;
        if (position == 0) {
            outRect.left = edgeSpacing;
        }
        // A single-item list passes both checks, so it gets the outer gap on both sides.
        if (position == parent.getAdapter().getItemCount() - 1) {
            outRect.right = edgeSpacing;
        }
    }
}
