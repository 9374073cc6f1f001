/*
 * Bottom dialog with four linked wheels for day, morning/afternoon, hour and minute, filled from
 * DateTimeUtils lists. Each wheel's listener stores its chosen label and rebuilds the lists of the
 * wheels after it, so a new day refills the other three and a new hour refills the minutes. The
 * confirm view builds a display string and a booking string, passes both to the listener and
 * closes. The close and cancel views only close.
 */
package vip.jpark.app.live.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.common.uitls.DensityUtils;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.res.id.Styles;
import vip.jpark.app.live.utils.DateTimeUtils;

/**
 * 时间选择器弹窗。
 */
public final class TimePickerDialog extends Dialog implements View.OnClickListener {

    /**
     * 选中时间回调。
     */
    public interface OnTimeSelectedListener {
        /**
         * bookTime is the chosen date label followed by a zero-padded 24-hour time with seconds
         * fixed at 00.
         */
        void onTimeSelected(String displayTime, String bookTime);
    }


    private LiveWheelView dayWheel;

    private LiveWheelView amPmWheel;

    private LiveWheelView hourWheel;

    private LiveWheelView minuteWheel;

    private OnTimeSelectedListener listener;

    /**
     * Kept because the half-day and hour listeners need the day to rebuild their lists.
     */
    private int selectedDayIndex = 0;

    private String selectedDay;
    private  String selectedAmPm= "上午";

    private String selectedHour;

    private String selectedMinute;

    /**
     * Parallel to the day wheel's items; bookTime uses this, while displayTime uses selectedDay.
     */
    private String selectedDate;

    /**
     * Starts empty and is passed into DateTimeUtils.getDateList; initWheelData reads index 0 right
     * after, so it relies on that call to fill it.
     */
    private List<String> dayLabels = new ArrayList<>();

    public TimePickerDialog(Context context) {
        super(context, Styles.BottomDialog);

        View contentView = LayoutInflater.from(context)
                .inflate(LayoutIds.dialog_live_time_picker, null, false);

        dayWheel = contentView.findViewById(ViewIds.day);
        amPmWheel = contentView.findViewById(ViewIds.amOrPm);
        hourWheel = contentView.findViewById(ViewIds.hour);
        minuteWheel = contentView.findViewById(ViewIds.minute);

        // Data is loaded before listeners are bound, so these first setData calls do not set off
        // the rebuild chain.
        initWheelData();
        bindWheelListeners(contentView);

        setContentView(contentView);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // The dialog is placed at the bottom, 97.8% of the screen width wide and as tall as
            // its content.
            params.width = (int) (DensityUtils.getScreenWidth(context) * 0.978);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
    }

    private void initWheelData() {
        dayWheel.setData(DateTimeUtils.getDateList(7, dayLabels));
        amPmWheel.setData(DateTimeUtils.getMorningAfternoonList(0));
        hourWheel.setData(DateTimeUtils.getHourList(0, DateTimeUtils.getAmPm()));
        minuteWheel.setData(DateTimeUtils.getMinuteList(0, DateTimeUtils.getAmPm(), 0));

        // Starts the selection at each wheel's first item; an empty list would throw here.
        selectedDate = dayLabels.get(0);
        selectedDay = (String) dayWheel.getData().get(0);
        selectedAmPm = (String) amPmWheel.getData().get(0);
        selectedHour = (String) hourWheel.getData().get(0);
        selectedMinute = (String) minuteWheel.getData().get(0);
    }

    private void bindWheelListeners(View root) {
        root.findViewById(ViewIds.closeIv).setOnClickListener(this);
        root.findViewById(ViewIds.cancelTv).setOnClickListener(this);
        root.findViewById(ViewIds.sureTv).setOnClickListener(this);

        // Each setData below fires that wheel's own listener through stopAndClamp. selectedAmPm
        // and selectedHour are therefore refreshed from the new lists before the next line reads
        // them. The hour and minute lists end up rebuilt more than once per day change.
        dayWheel.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelChanged(LiveWheelView wheelView, int oldIndex, int newIndex) {
                selectedDayIndex = newIndex;
                selectedDay = (String) wheelView.getData().get(newIndex);
                selectedDate = dayLabels.get(newIndex);
                amPmWheel.setData(DateTimeUtils.getMorningAfternoonList(newIndex));
                hourWheel.setData(DateTimeUtils.getHourList(newIndex, selectedAmPm));
                // Reads the hour wheel's index after it has been refilled and clamped.
                minuteWheel.setData(DateTimeUtils.getMinuteList(newIndex, selectedAmPm, hourWheel.getCurrentIndex()));
            }
        });

        amPmWheel.setOnWheelChangedListener((wheelView, oldIndex, newIndex) -> {
            selectedAmPm = (String) wheelView.getData().get(newIndex);
            hourWheel.setData(DateTimeUtils.getHourList(selectedDayIndex, selectedAmPm));
            minuteWheel.setData(DateTimeUtils.getMinuteList(selectedDayIndex, selectedAmPm, hourWheel.getCurrentIndex()));
        });

        hourWheel.setOnWheelChangedListener((wheelView, oldIndex, newIndex) -> {
            selectedHour = (String) wheelView.getData().get(newIndex);
            // The hour wheel's index, not its label, picks the minute list.
            minuteWheel.setData(DateTimeUtils.getMinuteList(selectedDayIndex, selectedAmPm, newIndex));
        });

        minuteWheel.setOnWheelChangedListener((wheelView, oldIndex, newIndex) -> {
            selectedMinute = (String) wheelView.getData().get(newIndex);
        });
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int viewId=view.getId();
        if (viewId == ViewIds.sureTv) {
            // Spaces are stripped from the day label, and the parts are joined with only a colon
            // between hour and minute.
            String displayTime = selectedDay.replace(" " , "") + selectedAmPm + selectedHour + ":" + selectedMinute;

            // Converts to 24-hour form. With 下午, hour 3 becomes 15; with 上午 the hour is kept as
            // is. parseInt throws if the hour label is not a plain number.
            String hour = "下午".equals(selectedAmPm)
                    ? String.valueOf(Integer.parseInt(selectedHour) + 12)
                    : selectedHour;
            String bookTime = selectedDate + " " + DateTimeUtils.padZero(hour) + ":"+ DateTimeUtils.padZero(selectedMinute) + ":00";

            if (listener != null) {
                listener.onTimeSelected(displayTime, bookTime);
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        } else if (viewId == ViewIds.closeIv || viewId == ViewIds.cancelTv) {
            dismiss();
        }
    }
}
