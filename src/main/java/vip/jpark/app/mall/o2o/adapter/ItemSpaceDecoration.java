/*
 * Sets left and right offsets for each list item: spacing s on both sides, and 3s on the outer
 * edge of the first and last items. Between two neighbours the gap is s + s = 2s. With one item,
 * position 0 is also the last, so both sides get 3s.
 */
package vip.jpark.app.mall.o2o.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.lib.res.DimenRes;

public final class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private int edgeSpacing;
    private int spacing;

    public ItemSpaceDecoration(Context context) {
        spacing = (int) context.getResources().getDimension(DimenRes.app_dp_5);
        // Outer edges are three times the normal spacing.
        edgeSpacing = spacing * 3;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // Each item starts with s on both sides; the checks below widen only the outer edges.
        outRect.right = outRect.left = spacing;
        if (pos == 0) {
            // 开始位置
            outRect.left = edgeSpacing;
        }
        // getItemCount() - 1 is the last position; this expects the RecyclerView to have an
        // adapter attached.
        if (pos == parent.getAdapter().getItemCount() - 1) {
            // 结束位置
            outRect.right = edgeSpacing;
        }
    }
}
