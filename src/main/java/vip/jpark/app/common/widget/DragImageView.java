/*
 * Lets an image view be dragged with a finger. Each move applies the change in raw pointer
 * position to the view's layout bounds, clamped to the display size. A press released within 10px
 * of where it went down is reported to an optional listener as a tap. All of this runs only while
 * dragging is enabled, and every event still goes to the superclass, so normal click and press
 * handling keep working.
 */
package vip.jpark.app.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可拖放的ImageView，通过拖放改变它的位置。当用做悬浮按钮时，限制它只能位于屏幕内
 *
 */
public class DragImageView extends AppCompatImageView {
    /**
     * Raw pointer position at the previous event; each move applies only the change since then.
     */
    int lastX;
    int lastY;
    // 判断操作，区分点击事件
    int downX;
    int downY;
    private OnDragClickListener dragClickListener;
    /**
     * Turning this off disables both dragging and the onDragClick callback.
     */
    private boolean dragEnabled = true;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEnabled) {
            int action = event.getAction();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Limits come from the display size in pixels, while layout() takes coordinates
            // relative to the parent, so the clamp matches the screen edges when the parent starts
            // at the screen origin.
            int maxWidth = dm.widthPixels;
            // The bottom limit is the display height.
            int maxHeight = dm.heightPixels;
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getRawX();
                    downY = (int) event.getRawY();
                    // DOWN sets last equal to the current position, so when it falls through into
                    // MOVE dx and dy are 0 and only the clamp is applied.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    // 按下时同样执行一次位置校正
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - lastX;
                    int dy = (int) event.getRawY() - lastY;
                    int left = getLeft() + dx;
                    int top = getTop() + dy;
                    int right = getRight() + dx;
                    int bottom = getBottom() + dy;
                    // top和left是改变view位置的关键，当left <
                    // 0时，说明view已经达到左边界，不能继续左移，right和bottom同理。
                    if (left < 0) {
                        left = 0;
                        right = left + getWidth();
                    }
                    // With width 100 and maxWidth 1080, a right edge of 1100 becomes 1080 and left
                    // becomes 980, so the size is kept.
                    if (right > maxWidth) {
                        right = maxWidth;
                        left = right - getWidth();
                    }
                    if (top < 0) {
                        top = 0;
                        bottom = top + getHeight();
                    }
                    if (bottom > maxHeight) {
                        bottom = maxHeight;
                        top = bottom - getHeight();
                    }
                    // 调用layout方法来重新放置它的位置
                    layout(left, top, right, bottom);
                    // Updated after layout so the next MOVE applies only the new change, not the
                    // total since the press.
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    postInvalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    int differX = (int) event.getRawX() - downX;
                    int differY = (int) event.getRawY() - downY;
                    differX = Math.abs(differX);
                    differY = Math.abs(differY);

                    // Moving 6px in x and 9px in y counts as a tap; 12px in either axis counts as
                    // a drag and no callback fires.
                    if (differX < 10 && differY < 10) {
                        if (dragClickListener != null) {
                            dragClickListener.onDragClick(this);
                        }
                    }
                    break;
            }
        }
        // The superclass also sees every event, so a plain OnClickListener can fire alongside
        // onDragClick.
        return super.onTouchEvent(event);
    }

    public void setDragClickListener(OnDragClickListener listener) {
        this.dragClickListener = listener;
    }

    public void setDragEnable(boolean dragEnable) {
        this.dragEnabled = dragEnable;
    }

    public interface OnDragClickListener {
        void onDragClick(View v);
    }
}
