package app.ui.date;

import android.content.Context;
import android.view.View;

import app.resource.R;

import d.d.a.i.e_2;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

/**
 * Shows a year/month/day picker limited to 1 January 1949 through today. Picks are reported as
 * yyyy-MM-dd strings.
 */
public class DatePickerHelper {

    /**
     * This is static, so every picker shares it and it holds the last date formatted by any of
     * them.
     */
    private static String currentDate;

    public static void showDatePicker(Context context,  OnDateSelectedListener listener) {
        Calendar calendar = Calendar.getInstance();
        currentDate = formatDate(calendar.getTime());

        //选中事件回调
        e_2 mListener = new e_2() {
            @Override
            public void a(Date date, View v) {
                currentDate = formatDate(date);
                if (listener != null) {
                    listener.onDateSelected(currentDate);
                }
            }
        };
        //可选时间范围
        Calendar startDate = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
        // Calendar months are zero-based, so 0 is January.
        startDate.set(1949, 0, 1);
        Calendar endDate = Calendar.getInstance();

        // This local shadows the static field. The yyyy-MM-dd text is split into year, month minus
        // one for Calendar, and day.
        String currentDate = formatter.format(System.currentTimeMillis());
        endDate.set(Integer.valueOf(Arrays.asList(currentDate.split("-")).get(0))
                , Integer.valueOf(Arrays.asList(currentDate.split("-")).get(1)) - 1
                , Integer.valueOf(Arrays.asList(currentDate.split("-")).get(2)));
        //时间选择器
        d.d.a.g.a_2 pvTime = new d.d.a.g.a_2(context, mListener);
        //只显示年月日
        pvTime.a(new boolean[]{true, true, true, false, false, false});
        pvTime.a("年", "月", "日", "时", "分", "秒");
        pvTime.a(true);
        pvTime.b(false);
        pvTime.c(15);
        pvTime.a(context.getResources().getColor(R.color.primary));
        pvTime.d(context.getResources().getColor(R.color.primary));
        pvTime.b(0xFF444444);
        pvTime.a(calendar);
        pvTime.a(startDate, endDate);
        pvTime.a().c(true);
    }

    private static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }


    public interface OnDateSelectedListener {
        void onDateSelected(String date);
    }
}
