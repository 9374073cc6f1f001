// Stand-in for jaygoo RangeSeekBar 3.x (com.jaygoo.widget.RangeSeekBar).
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Seek bar with one thumb over the range 0..100, dragged along the bar's length; each move is
 * reported to the OnRangeChangedListener as the left value (the right value equals the maximum).
 */
public class RangeSeekBar extends View {
    /**
     * The range is fixed at 0 to 100; the library reads both ends from attributes.
     */
    private static final float MIN = 0f;
    private static final float MAX = 100f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float value = MIN;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        // Attributes are ignored here, unlike the library, which reads its settings from them.
        super(context, attrs);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Where along the bar (0 at the start, 1 at the end) the touch lies.
     */
    protected float fractionOf(MotionEvent event) {
        int length = getWidth() - getPaddingLeft() - getPaddingRight();
        return length <= 0 ? 0 : (event.getX() - getPaddingLeft()) / length;
    }

    protected float thumbFraction() {
        return (value - MIN) / (MAX - MIN);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    // Always reports the left thumb; the library reports whichever thumb was
                    // touched.
                    listener.onStartTrackingTouch(this, true);
                }
                moveTo(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(MotionEvent event) {
        float fraction = Math.max(0f, Math.min(1f, fractionOf(event)));
        value = MIN + fraction * (MAX - MIN);
        invalidate();
        if (listener != null) {
            // The right value is always the maximum here, as only one thumb exists.
            listener.onRangeChanged(this, value, MAX, true);
        }
    }

    /**
     * Whether the bar runs bottom to top instead of left to right.
     */
    protected boolean isVertical() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean vertical = isVertical();
        float thickness = vertical ? getWidth() : getHeight();
        float center = thickness / 2f;
        float start = vertical ? getHeight() - getPaddingBottom() : getPaddingLeft();
        float end = vertical ? getPaddingTop() : getWidth() - getPaddingRight();
        float thumb = start + (end - start) * thumbFraction();
        paint.setColor(0xFFD7D7D7);
        paint.setStrokeWidth(thickness / 8);
        if (vertical) {
            canvas.drawLine(center, start, center, end, paint);
        } else {
            canvas.drawLine(start, center, end, center, paint);
        }
        paint.setColor(0xFFFFFFFF);
        if (vertical) {
            canvas.drawCircle(center, thumb, center / 2, paint);
        } else {
            canvas.drawCircle(thumb, center, center / 2, paint);
        }
    }
}
