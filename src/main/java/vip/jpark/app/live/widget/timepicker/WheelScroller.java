/*
 * Keeps a wheel's position as a pixel offset from item 0, clamped between 0 and
 * (items−1)×itemHeight. It moves that offset from drags, flings and animated scrolls using
 * Scroller's interpolation. LiveWheelView forwards onTouchEvent to handleTouch and computeScroll
 * to updateScroll. Offset changes go through applyOffset or stopAndClamp, and both end in
 * notifyIndexChanged. When an animation finishes, settleToItem starts a short scroll that lands on
 * a row boundary.
 */
package vip.jpark.app.live.widget.timepicker;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.Scroller;

public class WheelScroller extends Scroller {

    final LiveWheelView wheelView;

    private boolean isScrolling;
    /**
     * Index last reported, passed to the listener as oldIndex.
     */
    private int lastIndex;
    private int scrollOffset;
    private float lastTouchY;
    private VelocityTracker velocityTracker;
    OnWheelChangedListener listener;

    public WheelScroller(Context context, LiveWheelView wheelView) {
        super(context);
        this.wheelView = wheelView;
    }

    private void applyOffset(int offset) {
        scrollOffset += offset;
        // With 7 items of height 66 the offset is held within 0 to 396.
        int maxOffset = (wheelView.getItemSize() - 1) * wheelView.itemHeight;

        if (scrollOffset < 0) {
            scrollOffset = maxOffset = 0;
        } else if (scrollOffset > maxOffset) {
            scrollOffset = maxOffset;
        }
        notifyIndexChanged();
    }

    public void updateScroll() {
        if (isScrolling) {
            isScrolling = computeScrollOffset();
            // Applies only the step from the current offset to the Scroller's position, so the
            // clamp in applyOffset also holds during animation.
            applyOffset(getCurrY() - scrollOffset);
            if (isScrolling) {
                wheelView.postInvalidate();
            } else {
                // When the fling or animation ends, a snap scroll starts, unless the offset is
                // already on a boundary.
                settleToItem();
            }
        }
    }

    public void scrollToItem(int index, boolean animate) {
        // This is a delta, not an absolute position. With index 3, itemHeight 66 and offset 66 it
        // is 132. The index is not range-checked; applyOffset clamps the result.
        int targetOffset = index * wheelView.itemHeight - scrollOffset;
        if (targetOffset == 0) return;
        if (animate) {
            isScrolling = true;
            startScroll(0, scrollOffset, 0, targetOffset, 400);
        } else {
            applyOffset(targetOffset);
        }
        wheelView.invalidate();
    }

    public boolean handleTouch(MotionEvent event) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // A touch stops any running fling or animation.
                forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                int dy = (int) (moveY - lastTouchY);
                if (dy != 0) {
                    // Dragging down (dy > 0) lowers the offset, which brings earlier items to the
                    // centre.
                    applyOffset(-dy);
                    wheelView.invalidate();
                }
                lastTouchY = moveY;
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000);
                float yVelocity = velocityTracker.getYVelocity();
                if (Math.abs(yVelocity) > 0) {
                    isScrolling = true;
                    // The bounds are left open; clamping happens in applyOffset on each frame.
                    fling(0, scrollOffset, 0, (int) -yVelocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    wheelView.invalidate();
                } else {
                    settleToItem();
                }
                // fall through to release the tracker
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
        }
        return true;
    }

    public int computeCurrentIndex() {
        int itemHeight = wheelView.itemHeight;
        int totalItems = wheelView.getItemSize();
        // Returns before any division when the list is empty.
        if (totalItems == 0) return 0;

        int offset = scrollOffset;

        if (offset < 0) {
            // Adding half a row before dividing rounds to the nearest row. With itemHeight 66,
            // offset 98 gives 131/66 = 1, and 100 gives 133/66 = 2.
            offset -= itemHeight / 2;
        } else {
            offset += itemHeight / 2;
        }

        int index = (offset / itemHeight) % totalItems;

        // 保证 index 始终为正
        if (index < 0) {
            index += totalItems;
        }

        return index;
    }

    public int getOffsetItems() {
        int itemHeight = wheelView.itemHeight;
        // Guards the division while itemHeight is still 0.
        if (itemHeight == 0) return 0;
        return scrollOffset / itemHeight;
    }

    public int getSubItemOffset() {
        int itemHeight = wheelView.itemHeight;
        if (itemHeight == 0) return 0;
        return scrollOffset % itemHeight;
    }

    void settleToItem() {
        int itemHeight = wheelView.itemHeight;
        // Remainder past the last row boundary. With itemHeight 66, a remainder of 20 scrolls back
        // by 20, and 40 scrolls forward by 26.
        int offset = scrollOffset % itemHeight;
        if (offset > 0 && offset < itemHeight / 2) {
            isScrolling = true;
            startScroll(0, scrollOffset, 0, -offset, 400);
        } else if (offset >= itemHeight / 2) {
            isScrolling = true;
            startScroll(0, scrollOffset, 0, itemHeight - offset, 400);
        } else if (offset < 0 && offset > -itemHeight / 2) {
            isScrolling = true;
            startScroll(0, scrollOffset, 0, -offset, 400);
        } else if (offset > -itemHeight / 2) {
            // This is reached for a remainder of 0; nothing moves and no redraw is requested.
            return;
        } else {
            isScrolling = true;
            startScroll(0, scrollOffset, 0, -itemHeight - offset, 400);
        }
        wheelView.invalidate();
    }

    /**
     * The listener is called on every offset step, even when the index has not changed. A drag
     * therefore makes the time picker rebuild its dependent wheels many times.
     */
    void notifyIndexChanged() {
        int prevIndex = lastIndex;
        int currentIndex = computeCurrentIndex();
        lastIndex = currentIndex;
        if (listener != null) {
            listener.onWheelChanged(wheelView, prevIndex, currentIndex);
        }
    }

    /**
     * Called from setData after the list changes, so a shorter list does not leave the offset past
     * its new last row.
     */
    public void stopAndClamp() {
        isScrolling = false;
        int maxOffset = (wheelView.getItemSize() - 1) * wheelView.itemHeight;
        if (scrollOffset > maxOffset) {
            scrollOffset = maxOffset;
        } else if (scrollOffset < 0) {
            scrollOffset = 0;
        }
        notifyIndexChanged();
        forceFinished(true);
    }
}
