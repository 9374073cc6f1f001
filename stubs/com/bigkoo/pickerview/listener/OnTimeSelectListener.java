// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.listener.OnTimeSelectListener).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Gets the picked time when the picker is confirmed; v is the view given to show, if any.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
