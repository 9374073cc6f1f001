// Stand-in for jaygoo RangeSeekBar 3.x (com.jaygoo.widget.OnRangeChangedListener).
package com.jaygoo.widget;

/**
 * Reports thumb moves of a RangeSeekBar.
 */
public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
