/*
 * Draws a thin #E6E6E6 vertical bar before every RecyclerView item except the first.
 * getItemOffsets reserves a 1dp gap on the left of each such item, and onDraw paints the bar into
 * that gap under the items.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.base.lib.res.DimenRes;

public final class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint dividerPaint;
    private int leftOffset;
    private int bottomOffset;

    public ListDividerDecoration(Context context) {
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 1dp sets the gap width, the bar width and, tripled, the bar's top inset.
        leftOffset = (int) context.getResources().getDimension(DimenRes.app_dp_1);
        // Used in onDraw as an absolute y in parent coordinates, not as an offset from the item.
        bottomOffset = (int) context.getResources().getDimension(DimenRes.app_dp_14);
        dividerPaint.setColor(Color.parseColor("#E6E6E6"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Adapter position 0 gets no offset, so nothing precedes the first item.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        outRect.left = leftOffset;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(view) == 0) {
                continue;
            }
            // The bar spans from 1dp left of the item to its left edge, and from the item top plus
            // 3dp down to y = 14dp. At density 2 that is 2px wide, starting 6px below the top and
            // ending at y = 28.
            c.drawRect(view.getLeft() - leftOffset,
                    (float) (view.getTop() + leftOffset * 3),
                    view.getLeft(),
                    bottomOffset,
                    dividerPaint);
        }
    }
}
