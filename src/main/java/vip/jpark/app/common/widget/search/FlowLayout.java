/*
 * A ViewGroup that wraps its children into left-to-right rows and shows at most three rows, or
 * five after setShow(true). onMeasure rebuilds the rows list by greedy packing, posts the total
 * row count as a SearchCountEvent and sizes itself to the rows it will show. onLayout then walks
 * the same rows, so it relies on the measure pass having run first. Inside each row, leftover
 * width is split evenly among the children, which are measured again against their share before
 * being placed.
 */
package vip.jpark.app.common.widget.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.common.res.ids.StyleableIds;

import vip.jpark.app.common.uitls.EventBusUtils;

public class FlowLayout extends ViewGroup {

    /**
     * Rebuilt on every measure pass and read by onLayout and getLines.
     */
    private List<Row> rows = new ArrayList<>();
    private int availableWidth;
    private Row currentRow;
    /**
     * Horizontal and vertical gaps in pixels, read from the styled attributes with a default of 0.
     */
    private float widthSpace = 0;
    private float heightSpace = 0;
    private boolean showAll = false;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray array = context.obtainStyledAttributes(attributeSet, StyleableIds.mall_flowLayout);
        widthSpace = array.getDimension(StyleableIds.mall_flowLayout_width_space, 0);
        heightSpace = array.getDimension(StyleableIds.mall_flowLayout_height_space, 0);
        array.recycle();
    }

    /**
     * Counts every packed row from the last measure, including rows beyond the three or five that
     * are shown.
     */
    public int getLines() {
        return rows.size();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int spaceLeft = getPaddingLeft();
        int spaceTop = getPaddingTop();
        // Same cap as in onMeasure: for 7 rows this gives 3, or 5 when showAll is set; for 2 rows
        // it gives 2 either way.
        int num = showAll ? (rows.size()>5?5:rows.size()) : (rows.size()>3?3:rows.size());
        for (int i = 0; i < num; i++) {
            Row row = rows.get(i);
            row.layoutViews(spaceTop, spaceLeft);
            spaceTop += row.rowHeight;
            // The vertical gap goes only between rows, never after the last one.
            if (i != num - 1) {
                spaceTop += heightSpace;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        rows.clear();
        currentRow = null;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        availableWidth = width - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The first child always starts a row; a later child joins the current row when canAdd
            // allows it, and otherwise starts a new one. A new row is added to rows as soon as it
            // gets its first child, so rows that are merely extended are skipped with continue.
            // Example with availableWidth 300, spacing 10 and widths 100, 100, 100: row one holds
            // the first two (used 210), and the third fails because 100 > 300 - 210 - 10 = 80.
            if (currentRow == null) {
                currentRow = new Row(availableWidth, widthSpace);
            } else {
                if (currentRow.canAdd(child)) {
                    currentRow.addView(child);
                    continue;
                }
                currentRow = new Row(availableWidth, widthSpace);
            }
            currentRow.addView(child);
            rows.add(currentRow);
        }

        // Posted on every measure pass with the full row count, hidden rows included.
        EventBusUtils.post(SearchCountEvent.of(rows.size()));

        int num = showAll ? (rows.size()>5?5:rows.size()) : (rows.size()>3?3:rows.size());

        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < num; i++) {
            height += rows.get(i).rowHeight;
        }
        // Math.max keeps an empty layout from getting a negative gap; the float sum is truncated
        // by the compound assignment, e.g. three 40px rows with an 8.5px gap give 120 + 17 = 137.
        height += heightSpace * Math.max(num - 1, 0);
        // The width is always the spec's size, whatever its mode.
        setMeasuredDimension(width, height);
    }

    /**
     * requestLayout forces a new measure pass, so the cap changes both the measured height and the
     * rows placed.
     */
    public void setShow(boolean showAll) {
        this.showAll = showAll;
        this.requestLayout();
        this.invalidate();
    }

    /**
     * Holds the children of one line, tracking the width they use and the tallest child's height.
     */
    public class Row {

        private int maxWidth;

        /**
         * Sum of child widths plus one spacing between each pair; the first child counts as at
         * most maxWidth.
         */
        private int usedWidth;

        private float spacing;

        private List<View> views = new ArrayList<>();

        private int rowHeight;

        public Row(int maxWidth, float spacing) {
            this.maxWidth = maxWidth;
            this.spacing = spacing;
        }

        public void layoutViews(int startTop, int startLeft) {
            // Every row has at least one view by the time it is laid out, so the division is
            // defined. Example: maxWidth 300, usedWidth 210 and two views give each view 45 extra
            // pixels (integer division drops any remainder).
            int harf = (maxWidth - usedWidth) / views.size();
            for (View v : views) {
                int cw = v.getMeasuredWidth();
                int ch = v.getMeasuredHeight();
                // Re-measures the child with its own width plus its share as an upper bound, then
                // uses the new measured width; the height stays the one from onMeasure.
                v.measure(MeasureSpec.makeMeasureSpec(cw+harf, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(ch, MeasureSpec.AT_MOST));
                cw = v.getMeasuredWidth();
                v.layout(startLeft, startTop, startLeft + cw, startTop + ch);
                // The float spacing is truncated when added to the int position.
                startLeft += cw + spacing;
            }
        }

        public void addView(View view) {
            int cw = view.getMeasuredWidth();
            int ch = view.getMeasuredHeight();
            if (views.size() == 0) {
                // A lone child wider than the row counts as exactly the row width, so it still
                // takes a row of its own.
                if (cw > maxWidth)
                    usedWidth = maxWidth;
                else
                    usedWidth = cw;
                this.rowHeight = ch;
            } else {
                usedWidth += cw + spacing;
                // The row takes the height of its tallest child.
                this.rowHeight = (ch > rowHeight ? ch : rowHeight);
            }
            views.add(view);
        }

        public boolean canAdd(View view) {
            // An empty row accepts any child, however wide.
            if (views.size() == 0)
                return true;
            int cw = view.getMeasuredWidth();
            // A child fits only if it fits in what is left after one more spacing.
            return cw > (maxWidth - usedWidth - spacing) ? false : true;
        }
    }
}
