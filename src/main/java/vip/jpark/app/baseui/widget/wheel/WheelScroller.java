/*
 * Turns touch drags, flings and programmatic jumps into one vertical pixel offset for a WheelView,
 * where offset / itemHeight is the item at the centre. WheelView forwards its touch events to
 * handleTouchEvent and calls updateScroll from computeScroll on each draw. Drags move the offset
 * directly, while fling and startScroll animations in the inherited Scroller advance it inside
 * updateScroll. Every change passes through moveOffset, which clamps the offset and reports to the
 * listener, and when an animation ends settleToItem starts one more to align on an item boundary.
 */
package vip.jpark.app.baseui.widget.wheel;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.Scroller;

/**
 * 滚轮选择控件辅助滑行类.
 *
 */
public class WheelScroller extends Scroller {

    private VelocityTracker velocityTracker;//速度追踪器

    final WheelView wheelView;

    private float lastTouchY;//上次Y
    /**
     * Pixels scrolled past item 0 at the centre; moveOffset keeps it within [0, (itemCount - 1) *
     * itemHeight].
     */
    private int offset;//偏移
    /**
     * Index last reported to the listener, passed as oldIndex on the next notification.
     */
    private int lastIndex;//上次位置

    /**
     * True while an animation should drive the offset from updateScroll; a touch down clears it.
     */
    private boolean isScrolling;

    OnWheelChangedListener listener;

    public WheelScroller(Context context, WheelView wheelView) {
        super(context);
        this.wheelView = wheelView;
    }

    private void moveOffset(int delta) {
        offset += delta;//滚动的位置

        // Example: 5 items of height 40 allow offsets 0 to 160. With no items maxOffset is
        // -itemHeight, so an offset of 0 is set to -itemHeight by the second check.
        int maxOffset = (wheelView.getItemSize() - 1) * wheelView.itemHeight;

        if (offset < 0) {
            offset = 0;
        } else if (offset > maxOffset) {
            offset = maxOffset;
        }
        // Runs on every offset change, even when the centred index stays the same, so a listener
        // can receive equal old and new indices.
        notifyIndexChanged();
    }

    public void updateScroll() {
        if (isScrolling) {
            isScrolling = computeScrollOffset();
            // getCurrY is the animation's absolute position, so moving by the difference keeps the
            // clamp and notification in play; a fling aimed past either end stops at that end.
            moveOffset(getCurrY() - offset);//Y轴已移位置
            if (isScrolling) {//还在滚动
                wheelView.postInvalidate();//回调onDraw
            } else {
                // settleToItem may start a second animation, which keeps isScrolling true and the
                // draw loop running until the offset sits on a boundary.
                settleToItem();//调整到适应的位置
            }
        }
    }

    public void scrollToIndex(int toIndex, boolean smooth) {
        int height = wheelView.itemHeight;
        int start = offset;
        // Example: itemHeight 40, offset 50 and toIndex 3 give toOffset 120 and dy 70.
        int toOffset = toIndex * height;
        int dy = toOffset - start;
        if (dy == 0) {
            return;
        }
        if (smooth) {
            isScrolling = true;
            startScroll(0, start, 0, dy, 400);
        } else {
            // A jump is clamped like a drag, so an index past the last item lands on the last one
            // and a negative index lands on 0.
            moveOffset(dy);
        }
        wheelView.invalidate();
    }

    /**
     * 处理触摸事件
     *
     * @param event 触摸事件
     * @return 已处理触摸事件返回true，未处理触摸事件返回false
     */
    public boolean handleTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();//初始化 VelocityTracker
        }

        velocityTracker.addMovement(event);//添加事件
        switch (event.getAction()) {
            // 按下：取消滚动
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // Clearing the flag and stopping the animation lets a touch catch a moving wheel;
                // updateScroll then ignores any leftover animation state.
                isScrolling = false;
                forceFinished(true);//结束滚动
                break;

            // 移动：偏移当前下标
            case MotionEvent.ACTION_MOVE:
                float curTouchY = event.getY();//当前按压点
                // Truncated to whole pixels; lastTouchY advances only by the applied dy, so the
                // dropped fraction carries into the next move.
                int dy = (int) (curTouchY - lastTouchY);//移动间距
                if (dy != 0) {
                    // Dragging the finger down lowers the offset, bringing earlier items to the
                    // centre.
                    moveOffset(-dy);//Y轴移动位置
                    wheelView.invalidate();//重绘制
                    lastTouchY += dy;//赋值当前按压位置
                }
                break;

            // 抬起：回弹到合适的显示位置
            case MotionEvent.ACTION_UP:
                // Units of 1000 give the velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);//当前速度
                float velocityY = velocityTracker.getYVelocity();//y轴速度
                if (Math.abs(velocityY) > 0) {
                    final int startY = offset;
                    isScrolling = true;
                    // The velocity is negated to match the offset's direction, and the vertical
                    // bounds are left open because moveOffset clamps each step.
                    fling(                    // 快速滚动
                            0, startY,                 // 从哪里开始滚
                            0, (int) -velocityY,       // 以初始速度velocityY开始滚
                            0, 0,                      // 水平方向的滚动范围
                            Integer.MIN_VALUE,         // 竖直方向的最小可滚到哪里
                            Integer.MAX_VALUE);        // 竖直方向的最大可滚到哪里
                    wheelView.invalidate();//回调computeScroll()
                } else {
                    settleToItem();
                }
                // 继续回收速度追踪器
            case MotionEvent.ACTION_CANCEL:
                // Reached on ACTION_CANCEL and, through the fall-through from ACTION_UP, at the
                // end of every gesture; the next ACTION_DOWN obtains a new tracker.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            default:
                break;
        }

        // 已处理触摸事件
        return true;
    }

    /**
     * 获取最近的中心项的数据的Index，忽略滚动在半个项以内的情况。
     * 例如，某一项调整好，停留在中央时，该方法返回的就是该项的下标
     *
     * @return 中心项的数据的Index，如果数据集合为空，则返回0
     */
    public int getCurrentIndex() {
        int itemH = wheelView.itemHeight;//项的高
        int itemCount = wheelView.getItemSize();//获取数据的个数

        if (itemCount == 0) {//没有数据，不处理
            return 0;
        }
        // Adding half an item before dividing rounds to the nearest item: with itemHeight 40,
        // offset 70 gives (70 + 20) / 40 = 2 and offset 50 gives 70 / 40 = 1.
        int index;
        //(当前偏移量+(当前偏移量<0?-「item高除以两」:「item高除以两」))/item高度
        //index 表示滚动到的位置 除于数据总量 求余 超出则循环从下标从0开始
        index = (offset + (offset < 0 ? -(itemH / 2) : (itemH / 2))) / itemH % itemCount;

        // Java's % keeps the sign of the dividend, so a negative result is shifted into [0,
        // itemCount).
        return index < 0 ? index + itemCount : index;
    }

    /**
     * 获取偏移量所在的Index
     *
     * @return 偏移量所在的Index
     */
    public int getScrollIndex() {
        int itemH = wheelView.itemHeight;//子项高度
        // Integer division truncates toward zero: offset 130 with itemHeight 40 gives item 3.
        return itemH == 0 ? 0 : (offset / itemH);
    }

    /**
     * 获取偏移量在Index的什么位置
     *
     * @return 偏移量在Index的什么位置
     */
    public int getScrollRemainder() {
        int itemH = wheelView.itemHeight;
        // Pixels past the start of that item, with the sign of offset: offset 130 with itemHeight
        // 40 gives 10.
        return itemH == 0 ? 0 : (offset % itemH);
    }

    /**
     * 将偏移量回弹到最近的项上
     */
    void settleToItem() {
        int itemHeight = wheelView.itemHeight;

        // itemHeight must be non-zero here, or the remainder throws ArithmeticException.
        int remainder = offset % itemHeight;

        // Under half an item past a boundary snaps back: itemHeight 40 and offset 130 give
        // remainder 10 and a scroll of -10 to offset 120.
        if (remainder > 0 && remainder < itemHeight / 2) {//向下滚
            isScrolling = true;
            startScroll(0, offset, 0, -remainder, 400);
        } else {
            if (remainder < itemHeight / 2) {
                if (remainder < 0 && remainder > -itemHeight / 2) {//向下滚
                    isScrolling = true;
                    startScroll(0, offset, 0, -remainder, 400);
                } else {
                    if (remainder <= -itemHeight / 2) {//向上滚
                        isScrolling = true;
                        // Goes on to the next boundary: remainder -25 with itemHeight 40 scrolls
                        // by -15.
                        startScroll(0, offset, 0, -itemHeight - remainder, 400);
                    } else {
                        return;//已对齐
                    }
                }
            } else {//向上滚
                isScrolling = true;
                // Half an item or more moves forward: offset 150 gives remainder 30 and a scroll
                // of 10 to offset 160.
                startScroll(0, offset, 0, itemHeight - remainder, 400);
            }
        }
        wheelView.invalidate();
    }

    /**
     * 当显示的数据下标改变时，通知监听器
     */
    void notifyIndexChanged() {
        final int oldIndex = lastIndex;
        final int newIndex = getCurrentIndex();
        lastIndex = newIndex;
        if (listener != null) {//回调改变
            listener.onWheelChanged(wheelView, oldIndex, newIndex);
        }
    }

    /**
     * 重置滚动控制器
     */
    public void reset() {
        isScrolling = false;//停止滚动
        // Uses the itemHeight held before setData recomputes it; on the constructor's first call
        // it is still 0, so the offset clamps to 0.
        int maxOffset = wheelView.getItemSize() * wheelView.itemHeight - wheelView.itemHeight;//确保偏移量不超出边界
        if (offset > maxOffset) {
            offset = maxOffset;
        } else if (offset < 0) {
            offset = 0;
        }
        // Reports the index for the new data even when the offset did not move.
        notifyIndexChanged();//通知位置变化
        forceFinished(true);
    }
}
