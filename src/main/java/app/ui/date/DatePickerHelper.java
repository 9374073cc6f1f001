/*
 * Shows a year-month-day picker that opens on today and allows days from 1 January 1949 up to
 * today. The chosen day goes to the listener as a yyyy-MM-dd string. The static currentDate field
 * holds the last formatted date: it is set to today on each show and replaced on each selection.
 */
package app.ui.date;

import android.content.Context;
import android.view.View;

import vip.jpark.app.shop.R;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class DatePickerHelper {

    private static String currentDate;

    public static void showDatePicker(Context context,  OnDateSelectedListener listener) {
        Calendar calendar = Calendar.getInstance();
        currentDate = formatDate(calendar.getTime());

        //选中事件回调
        OnTimeSelectListener mListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The static field is updated before the listener gets the same string; with a
                // null listener only the field changes.
                currentDate = formatDate(date);
                if (listener != null) {
                    listener.onDateSelected(currentDate);
                }
            }
        };
        //可选时间范围
        Calendar startDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
        // Calendar counts months from 0, so month 0 here is January.
        startDate.set(1949, 0, 1);
        Calendar endDate = Calendar.getInstance();

        // This local currentDate hides the static field and holds today as yyyy-MM-dd. Its three
        // parts form the end date, with the month reduced by one for Calendar; for example a month
        // part "03" becomes Calendar month 2.
        String currentDate = formatter.format(System.currentTimeMillis());
        endDate.set(Integer.valueOf(Arrays.asList(currentDate.split("-")).get(0))
                , Integer.valueOf(Arrays.asList(currentDate.split("-")).get(1)) - 1
                , Integer.valueOf(Arrays.asList(currentDate.split("-")).get(2)));
        //时间选择器
        TimePickerBuilder pvTime = new TimePickerBuilder(context, mListener);
        //只显示年月日
        pvTime.setType(new boolean[]{true, true, true, false, false, false});
        pvTime.setLabel("年", "月", "日", "时", "分", "秒");
        pvTime.isCyclic(true);
        pvTime.isCenterLabel(false);
        pvTime.setContentTextSize(15);
        pvTime.setSubmitColor(context.getResources().getColor(R.color.primary));
        pvTime.setCancelColor(context.getResources().getColor(R.color.primary));
        pvTime.setTextColorCenter(0xFF444444);
        pvTime.setDate(calendar);
        pvTime.setRangDate(startDate, endDate);
        pvTime.build().show(true);
    }

    private static String formatDate(Date date) {
        // A new formatter is made per call and uses the default time zone; MM is the month field.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }


    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }
}
