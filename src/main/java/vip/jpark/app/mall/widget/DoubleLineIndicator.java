/*
 * Draws two rounded bars under the tabs of a MagicIndicator navigator and slides them between tabs
 * while the pager scrolls. The navigator first supplies per-tab bounds through
 * onPositionDataProvide. Each onPageScrolled call then blends both paints' colors and computes
 * both rectangles from the current and next tab's bounds, interpolated by positionOffset. It
 * finishes by invalidating so onDraw paints them. Changed sizes, offsets, colors or mode show up
 * only after the next onPageScrolled call, since only that method rebuilds the rectangles.
 */
package vip.jpark.app.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * @Desc: 两道线的指示器
 */
public class DoubleLineIndicator extends View implements IPagerIndicator {
    /** -------------------第一道线的属性---------------------**/
    // 默认为直线模式
    private int mode;
    //线条的宽高
    private float lineHeight;
    /**
     * Used only in mode 2, where the first bar is centered on the tab at this fixed width.
     */
    private float lineWidth;
    // 线条的圆角
    private float roundRadius;

    // 控制动画
    private Interpolator startInterpolator = new LinearInterpolator();
    /**
     * The start interpolator drives the left edge and the end interpolator drives the right edge.
     * Different curves make the bar stretch and then shrink during a swipe.
     */
    private Interpolator endInterpolator = new LinearInterpolator();
    // 默认 y 的偏移
    private float yOffset;
    // 用于控制每个 Indicator 本身的偏移位置
    private float xOffset;

    /**
     * Its color is set from colors in onPageScrolled. Without colors, the paint keeps whatever
     * color it already has.
     */
    private Paint linePaint;

    /**
     * Reused on every scroll callback; holds the first bar's bounds in view coordinates.
     */
    private RectF lineRect = new RectF();

    /**------------------第二道线的属性---------------------**/
    private float secondLineHeight;

    private Paint secondLinePaint;

    /**
     * Bounds of the second bar, also reused across scroll callbacks.
     */
    private RectF secondLineRect = new RectF();

    /**
     * Color lists for the first and second bar, cycled by tab position. A null or empty list
     * leaves that paint's color unchanged.
     */
    private List<Integer> colors;
    private List<Integer> secondColors;
    /**
     * Per-tab bounds from the navigator; null until onPositionDataProvide runs.
     */
    private List<PositionData> dataList;

    public DoubleLineIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        // Defaults are 3dp tall and 10dp wide for the first bar, and 3dp tall for the second.
        lineHeight = UIUtil.dip2px(context, 3);
        lineWidth = UIUtil.dip2px(context, 10);

        secondLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondLinePaint.setStyle(Paint.Style.FILL);
        secondLineHeight = UIUtil.dip2px(context, 3);
        UIUtil.dip2px(context, 10);
        UIUtil.dip2px(context, 2);
    }

    // 接收每个标签的位置数据
    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        this.dataList = dataList;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Exposes only the first bar's paint; the second bar's paint has no getter.
     */
    public Paint getPaint() {
        return linePaint;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public float getXOffset() {
        return xOffset;
    }

    public float getYOffset() {
        return yOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 直线
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, linePaint);

        // Both bars use roundRadius. The second is drawn after the first, so it paints over it
        // where the two overlap.
        canvas.drawRoundRect(secondLineRect, roundRadius, roundRadius, secondLinePaint);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Without tab bounds there is nothing to place, so the rectangles keep their previous
        // values.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }

        // 处理颜色
        if (colors != null && colors.size() > 0) {
            // 修复 position = 0 与 position = size - 1 时越界
            int currentColor = colors.get(Math.abs(position) % colors.size());
            // Colors cycle by position. With 2 colors and position 3, the current color is index 3
            // % 2 = 1 and the next is 4 % 2 = 0. They are blended by positionOffset, so at 0.5 the
            // bar sits halfway between them.
            int nextColor = colors.get(Math.abs(position + 1) % colors.size());
            int color = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor);
            linePaint.setColor(color);
        }


        // 处理第二条颜色
        if (secondColors != null && secondColors.size() > 0) {
            // 修复 position = 0 与 position = size - 1 时越界
            int currentColor = secondColors.get(Math.abs(position) % secondColors.size());
            // The second bar's colors are cycled and blended the same way but independently, so
            // the two lists can differ in length.
            int nextColor = secondColors.get(Math.abs(position + 1) % secondColors.size());
            int color = net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder.eval(positionOffset, currentColor, nextColor);
            secondLinePaint.setColor(color);
        }

        // 计算 lineRect
        PositionData current = net.lucode.hackware.magicindicator.FragmentContainerHelper.getImitativePositionData(dataList, position);
        // Bounds come from the library helper rather than dataList.get, so asking for position + 1
        // on the last tab still yields data.
        PositionData next = net.lucode.hackware.magicindicator.FragmentContainerHelper.getImitativePositionData(dataList, position + 1);

        // 第一道线的left right
        float lineLeft;
        float nextLineLeft;
        float lineRight;
        float nextLineRight;

        // 第二道线的left right
        float secondLineLeft = 0;
        // These stay 0 outside mode 0. In modes 1 and 2 the second rectangle therefore has zero
        // width and only the first bar shows.
        float nextSecondLineLeft = 0;
        float secondLineRight = 0;
        float nextSecondLineRight = 0;
        // Mode 0 (the default int value): the first bar spans the whole tab cell and the second
        // spans only the tab's content, both inset by xOffset on each side.
        if (mode == 0) {
            // 与标签边缘对齐
            lineLeft = current.mLeft + xOffset;
            nextLineLeft = next.mLeft + xOffset;
            lineRight = current.mRight - xOffset;
            nextLineRight = next.mRight - xOffset;

            secondLineLeft = current.mContentLeft + xOffset;
            nextSecondLineLeft = next.mContentLeft + xOffset;
            secondLineRight = current.mContentRight - xOffset;
            nextSecondLineRight = next.mContentRight - xOffset;
        } else if (mode == 1) {
            // 与标签内容对齐
            lineLeft = current.mContentLeft + xOffset;
            // Mode 1 places only the first bar, over the tab's content bounds, inset by xOffset.
            nextLineLeft = next.mContentLeft + xOffset;
            lineRight = current.mContentRight - xOffset;
            nextLineRight = next.mContentRight - xOffset;
        } else {
            // 固定宽度，居中
            lineLeft = current.mLeft + (current.width() - lineWidth) / 2;
            // Mode 2 centers a bar of lineWidth. For a tab at mLeft 100 with width 80 and
            // lineWidth 10, left is 100 + 35 = 135 and right is 100 + 45 = 145.
            nextLineLeft = next.mLeft + (next.width() - lineWidth) / 2;
            lineRight = current.mLeft + (current.width() + lineWidth) / 2;
            nextLineRight = next.mLeft + (next.width() + lineWidth) / 2;
        }
        // Each edge moves from the current tab's value toward the next by the interpolated offset.
        // With a linear interpolator, a left edge going from 135 to 215 at positionOffset 0.5
        // lands at 175.
        lineRect.left = lineLeft + (nextLineLeft - lineLeft) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = lineRight + (nextLineRight - lineRight) * endInterpolator.getInterpolation(positionOffset);
        // The bar is lineHeight tall, with its bottom yOffset above the view's bottom.
        lineRect.top = getHeight() - lineHeight - yOffset;
        lineRect.bottom = getHeight() - yOffset;


        secondLineRect.left = secondLineLeft + (nextSecondLineLeft - secondLineLeft) * startInterpolator.getInterpolation(positionOffset);
        secondLineRect.right = secondLineRight + (nextSecondLineRight - secondLineRight) * endInterpolator.getInterpolation(positionOffset);
        // The second bar shares that bottom edge but uses its own height.
        secondLineRect.top = getHeight() - secondLineHeight - yOffset;
        secondLineRect.bottom = getHeight() - yOffset;

        // Requests a redraw so onDraw paints the rectangles just computed.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    public void setColors(Integer... colors) {
        // Arrays.asList wraps the varargs array. Calling with no arguments gives an empty list,
        // which onPageScrolled skips.
        this.colors = Arrays.asList(colors);
    }

    public void setColors2(Integer... colors) {
        secondColors = Arrays.asList(colors);
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        // A null argument is replaced by a linear interpolator, so onPageScrolled can call
        // getInterpolation without checking.
        this.endInterpolator = endInterpolator;
        if (this.endInterpolator == null) {
            this.endInterpolator = new LinearInterpolator();
        }
    }


    public void setLineBottomMargin(int lineBottomMargin) {
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineHeight2(float lineHeight) {
        this.secondLineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * Only 0, 1 and 2 are accepted. Any other value throws and leaves the current mode in place.
     */
    public void setMode(int mode) {
        if (mode == 2
                || mode == 0
                || mode == 1) {
            this.mode = mode;
        } else {
            throw new IllegalArgumentException("mode " + mode
                    + " not supported.");
        }
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Like the end interpolator, null falls back to a linear one.
        this.startInterpolator = startInterpolator;
        if (this.startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }
}
