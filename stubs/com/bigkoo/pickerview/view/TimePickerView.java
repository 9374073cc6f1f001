// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview.view.TimePickerView).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Bottom dialog with one wheel per shown field (year, month, day, hours, minutes, seconds) and
 * cancel/confirm buttons; confirming reports the picked time, kept inside the range, to the
 * OnTimeSelectListener.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final Dialog dialog;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private View clickView;

    public TimePickerView(TimePickerBuilder builder) {
        this.options = builder;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(builder.context);
        Button cancel = new Button(builder.context);
        cancel.setText("取消");
        cancel.setTextColor(builder.cancelColor != 0 ? builder.cancelColor : 0xFF057DFF);
        cancel.setOnClickListener(v -> dismiss());
        Button submit = new Button(builder.context);
        submit.setText("确定");
        submit.setTextColor(builder.submitColor != 0 ? builder.submitColor : 0xFF057DFF);
        submit.setOnClickListener(v -> returnData());
        View space = new View(builder.context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheelRow = new LinearLayout(builder.context);
        wheelRow.setGravity(Gravity.CENTER);
        Calendar start = builder.startDate;
        Calendar end = builder.endDate;
        Calendar shown = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = new NumberPicker(builder.context);
            final String label = builder.labels[i] == null ? "" : builder.labels[i];
            final boolean isMonth = FIELDS[i] == Calendar.MONTH;
            wheel.setFormatter(value -> value + label);
            if (FIELDS[i] == Calendar.YEAR) {
                wheel.setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
                wheel.setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
            } else {
                // Month, day and time wheels cover the whole calendar rather than being narrowed
                // to the start and end dates as the library's wheels are; a time outside the range
                // is only pulled back in pickedTime, on confirm.
                wheel.setMinValue(isMonth ? 1 : FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0);
                wheel.setMaxValue(shown.getActualMaximum(FIELDS[i]) + (isMonth ? 1 : 0));
            }
            wheel.setValue(shown.get(FIELDS[i]) + (isMonth ? 1 : 0));
            wheel.setWrapSelectorWheel(builder.cyclic);
            // Text size and colour reach the wheels only from Android 10, where NumberPicker gains
            // these setters; older devices keep the platform look, unlike the library's own
            // wheels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        builder.contentTextSize, builder.context.getResources().getDisplayMetrics()));
                wheel.setTextColor(builder.textColorCenter);
            }
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());
            wheel.setVisibility(builder.type[i] ? View.VISIBLE : View.GONE);
            wheels[i] = wheel;
            wheelRow.addView(wheel);
        }
        root.addView(wheelRow);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Keeps the day wheel within the days of the chosen month.
     */
    private void updateDayRange() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        wheels[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar pickedTime() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        if (options.startDate != null && picked.before(options.startDate)) {
            picked = (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && picked.after(options.endDate)) {
            picked = (Calendar) options.endDate.clone();
        }
        return picked;
    }

    /**
     * Reports the picked time and closes the picker.
     */
    public void returnData() {
        if (options.timeSelectListener != null) {
            // clickView is never set in this stub, so v is always null; the library passes the
            // view given to show(View).
            options.timeSelectListener.onTimeSelect(pickedTime().getTime(), clickView);
        }
        dismiss();
    }

    public void show() {
        dialog.show();
    }

    /**
     * withAnim chooses the slide-in animation in the library; the plain dialog just shows.
     */
    public void show(boolean withAnim) {
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
