/*
 * Builds its whole view tree in code: a button bar above two NumberPickers, one for the day and
 * one for the hour. The constructor fills the days list first, then configures dayPicker, and only
 * then calls fillTimes, which reads dayPicker's current value. Every change of day runs fillTimes
 * again to rebuild the hour picker. Confirming passes the chosen Item and the displayed hour text,
 * such as "09:00", to the listener if one is set, then dismisses.
 */
package app.core.module.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.res.id.Styles;

/**
 * Bottom picker of a service appointment: a day of the next seven days (labelled 今天, 明天 or the
 * weekday) and an hourly time from 08:00 to 20:00. Times already past are not offered for today,
 * and today is left out once none is left.
 */
public class TimePickerDialog extends Dialog {

    /**
     * Inclusive hour bounds; for a day after today fillTimes offers 8 through 20, which is 13
     * entries.
     */
    private static final int FIRST_HOUR = 8;
    private static final int LAST_HOUR = 20;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar counts Sunday as 1.
     */
    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * A day that can be picked: its date and the label shown with it.
     */
    public static class Item {
        public int year;
        /**
         * One-based month, converted from Calendar's zero-based MONTH.
         */
        public int month;
        public int day;
        public String label;
    }

    public interface OnTimeSelectedListener {
        void onSelected(Item item, String time);
    }

    /**
     * Pickable days in order; dayPicker's value is an index into this list, so the picker range
     * and the list must stay the same length.
     */
    private final List<Item> days = new ArrayList<>();
    private final NumberPicker dayPicker;
    private final NumberPicker timePicker;
    private OnTimeSelectedListener listener;

    public TimePickerDialog(Context context) {
        super(context, Styles.BottomDialog);
        Calendar now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            // Today is kept only while the current hour is below LAST_HOUR: at 19:30 it stays,
            // with only 20:00 to choose; at 20:05 it is dropped and six days remain.
            if (i > 0 || now.get(Calendar.HOUR_OF_DAY) < LAST_HOUR) {
                Item item = new Item();
                item.year = calendar.get(Calendar.YEAR);
                item.month = calendar.get(Calendar.MONTH) + 1;
                item.day = calendar.get(Calendar.DAY_OF_MONTH);
                // The label follows i, not the list position, so when today is dropped the first
                // entry is still labelled 明天.
                item.label = i == 0 ? "今天" : i == 1 ? "明天" : WEEKDAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                days.add(item);
            }
            // Advanced on every pass, whether or not a day was added, so item i is always today
            // plus i days.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barText(context, "取消");
        TextView title = barText(context, "选择服务时间");
        TextView sure = barText(context, "确定");
        // Weights 1:2:1 give the title half the bar width; all three cells are 48 dp tall.
        bar.addView(cancel, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(context, 48), 2));
        bar.addView(sure, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        root.addView(bar);

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.HORIZONTAL);
        dayPicker = new NumberPicker(context);
        timePicker = new NumberPicker(context);
        String[] dayTexts = new String[days.size()];
        for (int i = 0; i < days.size(); i++) {
            Item item = days.get(i);
            // Gives text such as "12月31日 明天".
            dayTexts[i] = item.month + "月" + item.day + "日 " + item.label;
        }
        dayPicker.setDisplayedValues(dayTexts);
        dayPicker.setMinValue(0);
        // Days 1 to 6 are always added, so there are at least six entries and the maximum is at
        // least 5.
        dayPicker.setMaxValue(dayTexts.length - 1);
        dayPicker.setWrapSelectorWheel(false);
        // Picking another day rebuilds the hour list, because today's list can be shorter than a
        // later day's.
        dayPicker.setOnValueChangedListener((picker, oldVal, newVal) -> fillTimes());
        timePicker.setWrapSelectorWheel(false);
        // Must run after dayPicker has its values and range, since fillTimes reads
        // dayPicker.getValue().
        fillTimes();
        pickers.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        pickers.addView(timePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(pickers);
        setContentView(root);

        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            if (listener != null) {
                // getDisplayedValues holds the strings from fillTimes, so the listener receives
                // the hour text rather than a picker index.
                listener.onSelected(days.get(dayPicker.getValue()), timePicker.getDisplayedValues()[timePicker.getValue()]);
            }
            dismiss();
        });

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    private static int dp(Context context, int value) {
        // Converts dp to px, rounding half up: 5 dp at density 1.5 is 7.5, which becomes 8.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static TextView barText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(15);
        view.setTextColor(0xFF333333);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * Offers the hours of the chosen day: from the next full hour on for today, all of them for
     * later days.
     */
    private void fillTimes() {
        int first = FIRST_HOUR;
        Calendar now = Calendar.getInstance();
        Item item = days.get(dayPicker.getValue());
        // Compares year, month and day, so only today's own date gets the cut-off.
        if (item.day == now.get(Calendar.DAY_OF_MONTH) && item.month == now.get(Calendar.MONTH) + 1
                && item.year == now.get(Calendar.YEAR)) {
            // Starts at the next full hour: at 13:40 the list begins at 14:00, and up to 07:59 the
            // max keeps it at 08:00.
            first = Math.max(FIRST_HOUR, now.get(Calendar.HOUR_OF_DAY) + 1);
        }
        // From 14:00 on this is 20 - 14 + 1 = 7 entries.
        String[] times = new String[LAST_HOUR - first + 1];
        for (int hour = first; hour <= LAST_HOUR; hour++) {
            // Locale.US keeps the digits ASCII whatever the device locale.
            times[hour - first] = String.format(Locale.US, "%02d:00", hour);
        }
        // Shrink the range before swapping the values, so the picker never indexes past the array.
        timePicker.setDisplayedValues(null);
        timePicker.setMinValue(0);
        timePicker.setMaxValue(times.length - 1);
        timePicker.setDisplayedValues(times);
        // Each rebuild returns the selection to the first offered hour.
        timePicker.setValue(0);
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        // May be set at any time before confirming; while it is null, confirming only dismisses.
        this.listener = listener;
    }
}
