/*
 * Draws a vertical picker of visibleCount rows, with the item at the scroll offset in a middle
 * band in the selected style and the other rows in smaller, lighter styles by distance.
 * WheelScroller owns the offset: touch events go to it, computeScroll lets it advance animations,
 * and onDraw reads its scroll index and remainder to place each row. setData replaces the items,
 * resets the scroller, recomputes itemHeight and requests a layout, because the measured height is
 * itemHeight times visibleCount.
 */
package vip.jpark.app.baseui.widget.wheel;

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

/**
 * 滚轮选择控件
 *
 */
public class WheelView extends View {

    /**
     * Rows in the measured height; onDraw also derives from it how many items to draw.
     */
    private int visibleCount = 5;

    private int selectedColor = Color.parseColor("#333232");
    private int nearColor = Color.parseColor("#666464");
    private int farColor = Color.parseColor("#999696");

    private float padding;
    private float selectedTextSize;
    private float nearTextSize;
    private float farTextSize;

    /**
     * 每一项的高度
     */
    int itemHeight;

    private int centerX;
    private int centerY;

    /**
     * Top and bottom of the centre band, one itemHeight tall, set in onMeasure.
     */
    private int clipTop;//裁剪坐标
    private int clipBottom;

    private Paint paint;//画笔

    private WheelScroller scroller;

    /**
     * The view's own copy of the data; the scroller reads its size for clamping and index
     * rounding.
     */
    final List<Object> items = new ArrayList<>();//数据集合

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);

        padding = DensityUtils.dp2px(context, 15.0F);
        selectedTextSize = DensityUtils.dp2px(context, 16.0F);
        nearTextSize = DensityUtils.dp2px(context, 14.0F);
        farTextSize = DensityUtils.dp2px(context, 12.0F);

        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);//抗锯齿

        paint.setTextSize(selectedTextSize);//画笔字体大小

        paint.setTextAlign(Paint.Align.CENTER);//文字居中

        scroller = new WheelScroller(context, this);

        setData(null);
    }

    void updateItemHeight() {
        paint.setTextSize(selectedTextSize);//字体大小
        // getFontMetricsInt(null) returns the font's line spacing in pixels at the selected size,
        // the largest of the three, so every style fits in a row.
        int fontHeight = Math.round(paint.getFontMetricsInt(null) + padding);//字体行高加间距
        if (itemHeight != fontHeight) {
            itemHeight = fontHeight;
        }
    }

    public void scrollToIndex(int index, boolean smooth) {
        scroller.scrollToIndex(index, smooth);
    }

    protected void drawItem(Canvas canvas, int index, int scrollOffset) {
        String text = null;
        if (index >= 0 && index < items.size()) {//取出对应数据的文字
            text = items.get(index).toString();
        }

        if (text == null)
            return;

        // Same scroll index onDraw used, so move is this item's distance from the centre in
        // pixels.
        int centerItemIndex = scroller.getScrollIndex();//视图选中的位置

        // Example: itemHeight 40 and offset 130 give centre item 3 and scrollOffset 10; item 4
        // then has move 30 and item 3 has move -10.
        int move = (index - centerItemIndex) * itemHeight - scrollOffset;//相对于选中项的偏移

        // Only an exactly centred item takes this branch; it is drawn once, clipped to the centre
        // band.
        if (Math.abs(move) <= 0) {//完全显示
            paint.setColor(selectedColor);
            paint.setTextSize(selectedTextSize);
            canvas.save();
            canvas.clipRect(0, clipTop, getWidth(), clipBottom);//裁剪显示区域【显示区域内才显示】
        } else if (move > 0 && move < itemHeight) {//部分位于选中区域下方
            paint.setColor(selectedColor);
            paint.setTextSize(selectedTextSize);
            canvas.save();
            canvas.clipRect(0, clipTop, getWidth(), clipBottom);
            canvas.drawText(text, 0, text.length(), centerX, centerY + move, paint);
            canvas.restore();

            paint.setColor(nearColor);
            paint.setTextSize(nearTextSize);
            canvas.save();
            canvas.clipRect(0, clipBottom, getWidth(), getHeight());
        } else if (move < 0 && move > -itemHeight) {//部分位于选中区域上方
            paint.setColor(selectedColor);
            paint.setTextSize(selectedTextSize);
            canvas.save();
            canvas.clipRect(0, clipTop, getWidth(), clipBottom);
            canvas.drawText(text, 0, text.length(), centerX, centerY + move, paint);
            canvas.restore();

            paint.setColor(nearColor);
            paint.setTextSize(nearTextSize);
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), clipTop);
            canvas.drawText(text, 0, text.length(), centerX, centerY + move, paint);
            canvas.restore();
            return;
        } else {//显示位置之外
            // More than one and a half items away uses the far style: with itemHeight 40, move 70
            // is past 60 and move -50 is not.
            if (Math.abs(move) > (itemHeight * 3) / 2) {
                paint.setColor(farColor);
                paint.setTextSize(farTextSize);
            } else {
                paint.setColor(nearColor);
                paint.setTextSize(nearTextSize);
            }
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), getHeight());
        }
        // Uses the paint and clip chosen above; each branch made the matching save.
        canvas.drawText(text, 0, text.length(), centerX, centerY + move, paint);
        canvas.restore();
    }

    @Override
    public void computeScroll() {
        // Called by the framework while drawing; the scroller's postInvalidate keeps it coming
        // until the animation ends.
        scroller.updateScroll();
    }

    /**
     * 获取当前数据的位置。
     *
     * @return 返回绑定数据的位置
     */
    public int getCurrentIndex() {
        return scroller.getCurrentIndex();
    }

    /**
     * 获取绑定数据的数量
     *
     * @return 返回绑定数据的数量
     */
    public int getItemSize() {
        return items.size();
    }

    /**
     * 获取滚动项改变的监听
     *
     * @return 返回监听器
     */
    public OnWheelChangedListener getOnWheelChangedListener() {
        return scroller.listener;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int scrollIndex = scroller.getScrollIndex();//视窗中间的位置

        int scrollRemainder = scroller.getScrollRemainder();//视窗中间在这一项的位置

        // With visibleCount 5 and scroll index 3 this covers items 0 to 5, one more than the five
        // rows around item 3.
        int visibleStart = scrollIndex - (visibleCount + 1) / 2;//可见区域的第一项
        int visibleEnd = scrollIndex + (visibleCount + 1) / 2;//可见区域最后一项之后

        // A positive remainder moves rows up, so one more item is drawn below; a negative one adds
        // one above.
        if (scrollRemainder < 0) {//多画一个
            visibleStart--;
        } else if (scrollRemainder > 0) {
            visibleEnd++;
        }

        // Indices outside the data are skipped in drawItem.
        for (int i = visibleStart; i < visibleEnd; i++) {
            drawItem(canvas, i, scrollRemainder);//画出显示内容
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored: rows of 40 px always give a 200 px view.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), itemHeight * visibleCount);

        centerX = getMeasuredWidth() / 2;//X坐标
        centerY = getMeasuredHeight() / 2;//中心位置

        clipTop = centerY - (itemHeight / 2);//裁剪坐标
        clipBottom = centerY + (itemHeight / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always true, so the view receives the whole gesture.
        return scroller.handleTouchEvent(event);
    }

    /**
     * 设置要显示的数据的位置
     *
     * @param currentIndex 显示的数据的位置，从0开始
     */
    public void setCurrentIndex(int currentIndex) {
        // Jumps without animation; indices out of range are clamped to the ends and the listener
        // is notified.
        scrollToIndex(currentIndex, false);
    }

    /**
     * 设置要填充的数据
     *
     * @param items 待绑定的数据
     */
    public void setData(List<?> items) {
        // Copies the given items, so later changes to the caller's list don't reach the view; null
        // leaves it empty.
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
        // Reset runs before updateItemHeight, so its clamp uses the previous itemHeight.
        scroller.reset();
        updateItemHeight();
        requestLayout();
        invalidate();
    }

    /**
     * 设置当前项改变的监听器
     *
     * @param listener 监听器
     */
    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        scroller.listener = listener;
    }

}
