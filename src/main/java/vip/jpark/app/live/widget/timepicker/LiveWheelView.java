/*
 * Vertical wheel picker that draws list items as rows around a one-row highlight band at its
 * centre and scrolls them through a WheelScroller. The scroller holds the position as a pixel
 * offset. onDraw splits that offset into whole rows plus leftover pixels and calls drawItem for
 * each row near the window; drawItem picks colour, text size and clip region from the row's
 * distance to the centre. setData replaces the items, clamps the offset and remeasures. Touches,
 * flings and index jumps all go through the scroller, which reports index changes to the listener.
 */
package vip.jpark.app.live.widget.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.uitls.DensityUtils;

public class LiveWheelView extends View {

    /**
     * Fixes the view height at five item heights in onMeasure and sets how many rows onDraw walks.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SELECTED_COLOR = Color.parseColor("#333232");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");
    private static final int LIGHT_COLOR = Color.parseColor("#999999");

    private Paint paint;
    private float lineSpacing;
    private float selectedTextSize;
    private float normalTextSize;
    private float lightTextSize;
    private int visibleItemCount = VISIBLE_ITEMS;
    private int selectedColor = SELECTED_COLOR;
    private int normalColor = NORMAL_COLOR;
    private int lightColor = LIGHT_COLOR;
    /**
     * Package-visible so the scroller can read its size; each item is drawn by its toString().
     */
    final List<Object> items = new ArrayList<>();
    private int centerX;
    private int centerY;
    private int clipTop;
    private int clipBottom;
    /**
     * Row pitch in pixels, shared with the scroller to turn offsets into indices; it stays 0 until
     * updateItemHeight first runs.
     */
    int itemHeight;
    private WheelScroller scroller;

    public LiveWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineSpacing = DensityUtils.dp2px(context, 15f);
        selectedTextSize = DensityUtils.dp2px(context, 16f);
        normalTextSize = DensityUtils.dp2px(context, 14f);
        lightTextSize = DensityUtils.dp2px(context, 12f);

        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(selectedTextSize);
        paint.setTextAlign(Paint.Align.CENTER);

        // Created before setData is called, because setData calls scroller.stopAndClamp().
        scroller = new WheelScroller(context, this);
        setData(null);
    }

    /**
     * Measures at the selected (largest) text size so every row fits. For example, 21px of font
     * spacing plus 45px of lineSpacing gives an itemHeight of 66.
     */
    void updateItemHeight() {
        paint.setTextSize(selectedTextSize);
        int fontSpacing = paint.getFontMetricsInt(null);
        int height = Math.round(fontSpacing + lineSpacing);
        if (itemHeight != height) {
            itemHeight = height;
        }
    }

    public void scrollToIndex(int index, boolean animate) {
        scroller.scrollToItem(index, animate);
    }

    /**
     * y is the row's pixel distance from the centre line. With itemHeight 66, a scroll of 3 whole
     * rows plus 20px, and itemIndex 4, y = 1×66−20 = 46, so the row is split by the band's lower
     * edge.
     */
    protected void drawItem(Canvas canvas, int itemIndex, int scrollOffset) {
        String text = null;
        // onDraw asks for indices below 0 and past the end; those rows draw nothing.
        if (itemIndex >= 0 && itemIndex < items.size()) {
            text = items.get(itemIndex).toString();
        }
        if (text == null) {
            return;
        }

        int indexOffset = itemIndex - scroller.getOffsetItems();
        int y = indexOffset * itemHeight - scrollOffset;
        int lineHeight = Math.abs(y);
        // y is exactly 0, so the row sits in the band and is drawn only inside it.
        if (lineHeight <= 0) {
            paint.setColor(selectedColor);
            paint.setTextSize(selectedTextSize);
            canvas.save();
            canvas.clipRect(0, clipTop, getWidth(), clipBottom);
        } else if (y > 0 && y < itemHeight) {
            paint.setColor(selectedColor);
            paint.setTextSize(selectedTextSize);
            canvas.save();
            canvas.clipRect(0, clipTop, getWidth(), clipBottom);
            canvas.drawText(text, 0, text.length(), centerX, centerY + y, paint);
            canvas.restore();

            paint.setColor(normalColor);
            paint.setTextSize(normalTextSize);
            canvas.save();
            canvas.clipRect(0, clipBottom, getWidth(), getHeight());
        } else if (y < 0 && y > -itemHeight) {
            paint.setColor(selectedColor);
            paint.setTextSize(selectedTextSize);
            canvas.save();
            canvas.clipRect(0, clipTop, getWidth(), clipBottom);
            canvas.drawText(text, 0, text.length(), centerX, centerY + y, paint);
            canvas.restore();

            paint.setColor(normalColor);
            paint.setTextSize(normalTextSize);
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), clipTop);
            canvas.drawText(text, 0, text.length(), centerX, centerY + y, paint);
            canvas.restore();
            return;
        } else if (lineHeight > itemHeight * 3 / 2) {
            paint.setColor(lightColor);
            paint.setTextSize(lightTextSize);
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight());
        } else {
            paint.setColor(normalColor);
            paint.setTextSize(normalTextSize);
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight());
        }
        canvas.drawText(text, 0, text.length(), centerX, centerY + y, paint);
        canvas.restore();
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; it advances any running fling or scroll
        // animation.
        scroller.updateScroll();
    }

    public int getCurrentIndex() {
        return scroller.computeCurrentIndex();
    }

    /**
     * Returns the live list, so a caller's changes show on the next draw without the relayout that
     * setData does.
     */
    public List<Object> getData() {
        return items;
    }

    public int getItemSize() {
        return items.size();
    }

    public OnWheelChangedListener getOnWheelChangedListener() {
        return scroller.listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rotatedItems = scroller.getOffsetItems();
        int subItemOffset = scroller.getSubItemOffset();
        // With five visible items half is 3. At offset row 2 this draws indices −1 to 4, and one
        // more row below when a partial offset is present.
        int half = (visibleItemCount + 1) / 2;
        int startIndex = rotatedItems - half;
        int endIndex = rotatedItems + half;

        if (subItemOffset < 0) {
            startIndex--;
        } else if (subItemOffset > 0) {
            endIndex++;
        }

        for (int i = startIndex; i < endIndex; i++) {
            drawItem(canvas, i, subItemOffset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored. With itemHeight 66 the view is 330 tall, centerY is 165 and
        // the band runs from 132 to 198.
        int height = itemHeight * visibleItemCount;
        setMeasuredDimension(width, height);

        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        clipTop = centerY - itemHeight / 2;
        clipBottom = centerY + itemHeight / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scroller always returns true, so this view takes every touch sequence.
        return scroller.handleTouch(event);
    }

    public void setCurrentIndex(int index) {
        // Jumps without animation; the change still reaches the listener through applyOffset.
        scrollToIndex(index, false);
    }

    public void setData(List<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        // Clamps the old offset to the new list's range and fires the listener before the item
        // height is recalculated.
        scroller.stopAndClamp();
        updateItemHeight();
        requestLayout();
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        scroller.listener = listener;
    }
}
