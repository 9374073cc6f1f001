/*
 * Draws solid-colour divider lines between RecyclerView items. Either the Context constructor or
 * DividerBuilder sets the colour, thickness, margins and flags. onDrawOver then picks
 * drawHorizontal (a line under each attached child, for vertically stacked items) or drawVertical
 * (a bar to the right of each child) by orientation. isLastItem is shared by both draw paths and
 * getItemOffsets to drop the adapter's final item when includeLast is false. No space is reserved
 * for the lines, so they are painted on top of item content.
 */
package vip.jpark.app.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res2.ColorIds;

import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.DisplayUtils;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Current orientation, compared with {@link #HORIZONTAL}.
     */
    private int orientation;

    /**
     * Orientation value that selects drawHorizontal in onDrawOver; any other value selects
     * drawVertical.
     */
    public static int HORIZONTAL = 1;

    private int color, dividerSize;

    /**
     * Bounds of the divider size
     */
    private int marginStart, marginEnd;


    /**
     * includeLast false hides the line after the adapter's last item; skipFirst true hides the
     * line for the first attached child in horizontal mode.
     */
    private boolean includeLast, skipFirst;

    /**
     * Package-private so that DividerBuilder.build can create an instance and assign every field
     * itself.
     */
    DividerItemDecoration() {
    }

    /**
     * A 1 dp horizontal divider in the list divider colour, drawn under every item.
     */
    public DividerItemDecoration(Context context) {
        // marginStart and marginEnd stay 0 and skipFirst stays false, so lines span the full
        // padded width under every child.
        color = ContextCompat.getColor(context, ColorIds.list_divider_color);
        dividerSize = DensityUtils.dp2px(context, 1.0F);
        orientation = HORIZONTAL;
        includeLast = true;
    }

    private boolean isLastItem(RecyclerView parent, View view) {
        // True only when includeLast is false and the view is the adapter's final item; for
        // example, with 5 items position 4 is skipped and positions 0 to 3 are drawn.
        return !includeLast && parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1;
    }

    private void drawVertical(Canvas c, RecyclerView parent, Paint paint) {
        // The bar's vertical extent is the same for all children: the parent's padded height,
        // shrunk by marginStart at the top and marginEnd at the bottom.
        final int top = parent.getPaddingTop() + marginStart;
        final int bottom = parent.getHeight() - parent.getPaddingBottom() - marginEnd;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (isLastItem(parent, child)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // For a child whose right edge is 300, with rightMargin 8 and dividerSize 2, the bar
            // covers x 308 to 310.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent, Paint paint) {
        // For a 1080 px wide parent with no padding and marginStart 32, each line runs from x 32
        // to 1080.
        final int left = parent.getPaddingLeft() + marginStart;
        final int right = parent.getWidth() - parent.getPaddingRight() - marginEnd;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // i indexes the currently attached children, so this skips whichever child is first on
            // screen, which is adapter item 0 only while the list is scrolled to the top.
            if (skipFirst && i == 0) {
                continue;
            }
            final View child = parent.getChildAt(i);
            if (isLastItem(parent, child)) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // A child bottom of 200 with bottomMargin 0 and dividerSize 3 gives a line from y 200
            // to 203.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both paths leave outRect as RecyclerView passed it, so no item gets extra space.
        if (isLastItem(parent, view)) {
            return;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A fresh Paint is made for each draw pass and takes only the stored colour; its default
        // fill style makes drawRect paint solid rectangles.
        Paint paint = new Paint();
        paint.setColor(color);
        if (orientation == HORIZONTAL) {
            drawHorizontal(c, parent, paint);
        } else {
            drawVertical(c, parent, paint);
        }
    }

    public static class DividerBuilder {

        private int color;

        private int dividerSize;

        private int marginStart;
        private int marginEnd;

        private int orientation = HORIZONTAL;

        private boolean includeLast = true, skipFirst = false;

        public DividerBuilder() {
        }

        public DividerBuilder setColor(int color) {
            this.color = color;
            return this;
        }

        /**
         * Thickness in pixels; 0 keeps the 1 dp default.
         */
        public DividerBuilder setSize(int dividerSize) {
            this.dividerSize = dividerSize;
            return this;
        }

        public DividerBuilder setMarginStart(int marginStart) {
            this.marginStart = marginStart;
            return this;
        }

        /**
         * Called from build, so the size is resolved at build time rather than when setSize runs.
         */
        void applyDefaults() {
            if (dividerSize == 0) {
                dividerSize = DisplayUtils.dpToPxFast(1.0F);
            }
        }

        public DividerItemDecoration build() {
            applyDefaults();
            final DividerItemDecoration decoration = new DividerItemDecoration();
            // Copies the builder values into the decoration; the colour stays 0, a fully
            // transparent ARGB value, when setColor is never called.
            decoration.color = this.color;
            decoration.dividerSize = this.dividerSize;
            decoration.marginStart = this.marginStart;
            decoration.marginEnd = this.marginEnd;
            decoration.orientation = this.orientation;
            decoration.includeLast = this.includeLast;
            decoration.skipFirst = this.skipFirst;
            return decoration;
        }
    }
}
