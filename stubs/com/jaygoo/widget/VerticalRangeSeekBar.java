// Stand-in for jaygoo RangeSeekBar 3.x (com.jaygoo.widget.VerticalRangeSeekBar).
package com.jaygoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The seek bar standing upright: the minimum at the bottom, the maximum at the top.
 */
public class VerticalRangeSeekBar extends RangeSeekBar {

    public VerticalRangeSeekBar(Context context) {
        this(context, null);
    }

    public VerticalRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float fractionOf(MotionEvent event) {
        int length = getHeight() - getPaddingTop() - getPaddingBottom();
        return length <= 0 ? 0 : (getHeight() - getPaddingBottom() - event.getY()) / length;
    }

    @Override
    protected boolean isVertical() {
        return true;
    }
}
