/*
 * Item decoration that separates list rows with thin horizontal lines. getItemOffsets opens a gap
 * of topSpacing above every row except adapter position 0. onDraw paints a rectangle in the
 * divider color into that gap, inset by horizontalMargin on both sides. The two methods must use
 * the same topSpacing, or the line would not fill the gap.
 */
package vip.jpark.app.user.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.ColorIds;
import app.base.lib.res.DimenRes;

/**
 * 在除第一项外的每一项上方绘制分割线
 */
public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Height in pixels of both the gap and the drawn line.
     */
    private int topSpacing;
    private int horizontalMargin;
    private Paint dividerPaint;

    public SpaceItemDecoration(Context context) {
        // Dimension values are converted to whole pixels by truncation, for example 2.625 becomes
        // 2.
        topSpacing = (int) context.getResources().getDimension(DimenRes.app_dp_1);
        horizontalMargin = (int) context.getResources().getDimension(DimenRes.app_dp_15);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        int color = ContextCompat.getColor(context, ColorIds.divider_color);

        dividerPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);
        // Position 0 gets no gap, so no line is drawn above the first item.
        if (position != 0) {
            outRect.top = topSpacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Only attached children are visited, so lines are drawn just for rows currently on
        // screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == 0) {
                continue;
            }

            int left = child.getLeft() + horizontalMargin;
            // The line spans from topSpacing above the child's top edge down to that edge, filling
            // the gap reserved in getItemOffsets.
            int top = child.getTop() - topSpacing;
            int right = child.getRight() - horizontalMargin;
            int bottom = child.getTop();

            c.drawRect(left, top, right, bottom, dividerPaint);
        }
    }
}
