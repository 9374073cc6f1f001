/*
 * Builds the option lists for a Chinese-labelled day, half-day, hour and minute picker, reading
 * the device clock on each call. getDateList produces the day labels and fills a matching
 * yyyy-MM-dd list. The other list methods take the chosen day index, where 0 is today. For today
 * they drop the half-days, hours and minutes that have already passed, by comparing against
 * getAmPm and a fresh Calendar.
 */
package vip.jpark.app.live.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * 获取当前是上午还是下午
     *
     * @return 上午或下午
     */
    public static String getAmPm() {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // Calendar.AM_PM is 0 (Calendar.AM) before noon and 1 after, and callers compare the
        // returned label string directly.
        int field = calendar.get(Calendar.AM_PM);
        if (field == 0) {
            return "上午";
        } else {
            return "下午";
        }
    }

    /**
     * 如果时间不到2位数，则补0
     *
     * @param value 时间字符串
     * @return 补0后的字符串
     */
    public static String padZero(String value) {
        // Only input shorter than two characters is padded: "5" becomes "05" and longer strings
        // pass through unchanged. A null value throws NullPointerException.
        if (value.length() < 2) {
            return "0" + value;
        }
        return value;
    }

    /**
     * 根据选中的天数获取相应的上下午列表
     *
     * @param date 选中的天数，0表示今天，下标从0开始
     * @return 上午，下午
     */
    public static List<String> getMorningAfternoonList(int date) {
        // A negative day index yields null rather than an empty list, so callers must null-check.
        if (date < 0){
            return null;
        }
        List<String> morningAfternooList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        if (date == 0) { // 今天
            // Today in the afternoon offers only "下午", because the morning has passed; any later
            // day gets both.
            if (calendar.get(Calendar.AM_PM) == Calendar.AM) { // 上午   0
                morningAfternooList.add("上午");
            }
            morningAfternooList.add("下午");
        } else {
            morningAfternooList.add("上午");
            morningAfternooList.add("下午");
        }
        return morningAfternooList;
    }

    /**
     * 根据选中的天数和上下午获取相应的小时列表
     *
     * @param date           选中的天数，0表示今天，下标从0开始
     * @param morningOrNight 上下午
     * @return 小时列表
     */
    public static List<String> getHourList(int date, String morningOrNight) {
        if (date < 0 || null == morningOrNight || morningOrNight.equals("")) {
            return null;
        }
        List<String> hourList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        // The label must equal getAmPm's string exactly; any other label falls through to the full
        // 1–12 list.
        if (date == 0 && getAmPm().equals(morningOrNight)) {// 当天并且是当前上午/下午，只列出当前及之后的小时
            // Calendar.HOUR is 0–11 within the half-day, and the loop runs through 12 inclusive.
            // At 3 o'clock this gives "3" to "12" (10 entries); at hour 0 it gives "0" to "12" (13
            // entries).
            int hour = calendar.get(Calendar.HOUR);
            for (int i = 0; i <= (12 - hour); i++) {
                hourList.add((i + hour) + "");
            }
        } else {
            for (int i = 1; i <= 12; i++) {
                hourList.add(i + "");
            }
        }
        return hourList;
    }

    /**
     * 根据选中的天数、上下午和小时获取相应的分钟列表
     *
     * @param date           选中的天数，0表示今天，下标从0开始
     * @param morningOrNight 上下午
     * @param hour           小时，下标从0开始
     * @return 分钟列表
     */
    public static List<String> getMinuteList(int date, String morningOrNight, int hour) {
        if (date < 0 || null == morningOrNight || morningOrNight.equals("") || hour < 0) {
            return null;
        }
        List<String> minuteList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int minute = calendar.get(Calendar.MINUTE);
        // hour is a list index, not a clock hour. Index 0 equals the current hour only for today's
        // trimmed list from getHourList.
        if (date == 0 && getAmPm().equals(morningOrNight) && hour == 0) {// 当天并且是当前上午/下午并且是当前小时，只列出当前及之后的分钟
            // At minute 45 this yields "45" to "59", 15 unpadded entries.
            for (int i = 0; i < (60 - minute); i++) {
                minuteList.add((i + minute) + "");
            }
        } else {
            for (int i = 0; i < 60; i++) {
                minuteList.add(i + "");
            }
        }
        return minuteList;
    }

    /**
     * 获取从今天开始要显示的日期列表
     *
     * @param day        要显示的天数
     * @param formatList 用于接收 yyyy-MM-dd 格式的日期
     * @return 显示用的日期列表
     */
    public static List<String> getDateList(int day, List<String> formatList) {
        if (day < 0){
            return null;
        }
        List<String> dateList = new ArrayList<>();
        for (int i = 0; i < day; i++) {
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            calendar.add(Calendar.DAY_OF_MONTH, i);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int date = calendar.get(Calendar.DATE);
            String dayString = month + "月" + date + "日" + "    " + getWeekdayName(calendar.get(Calendar.DAY_OF_WEEK));
            dateList.add(dayString);
            // The formatted date is appended to formatList, which is never cleared and must be
            // non-null whenever day > 0. Month 3 is padded to "03". A day of 0 returns an empty
            // list.
            String formatString = year + "-" + padZero(month + "") + "-" + padZero(date + "");
            formatList.add(formatString);
        }
        return dateList;
    }

    /**
     * 获取星期的字符串
     *
     * @param dayOfWeek Calendar.DAY_OF_WEEK
     * @return 星期的字符串
     */
    public static String getWeekdayName(int dayOfWeek) {
        String[] mWeekDays = new String[]{
                "周日",
                "周一",
                "周二",
                "周三",
                "周四",
                "周五",
                "周六",
        };
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so dayOfWeek - 1 maps 1 to "周日".
        // Values outside 1–7 throw ArrayIndexOutOfBoundsException.
        return mWeekDays[dayOfWeek - 1];
    }
}
