/*
 * Holds stateless text helpers: dp-to-pixel conversion, version strings turned into comparable
 * integers, and a colored span. It also has three countdown-style formatters that split
 * milliseconds into zero-padded units joined by colons.
 */
package vip.jpark.app.common.uitls;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class TextFormatUtils {
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 版本转数字
     */
    public static int versionToInt(String version) {
        if (version == null) {
            return 0;
        }
        try {
            int result = 0;
            // Each part weighs 100 times the next: "1.2.3" gives 10203, "1.2" gives 10200 and "5"
            // gives 50000. Parts after the third are ignored. A part of 100 or more spills into
            // the next one, so "1.100.0" equals "2.0.0".
            String[] versionStrs = version.split("\\.");
            if (versionStrs.length >= 3) {
                result = Integer.parseInt(versionStrs[2])
                        + Integer.parseInt(versionStrs[1])*100
                        + Integer.parseInt(versionStrs[0])*10000;
            } else if (versionStrs.length >= 2) {
                result = Integer.parseInt(versionStrs[1])*100
                        + Integer.parseInt(versionStrs[0])*10000;
            } else if (versionStrs.length == 1) {
                result = Integer.parseInt(versionStrs[0])*10000;
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * 改变字符串中字符颜色
     */
    public static Spannable colorSpan(String text, int start, int end, int color) {
        Spannable span = new SpannableString(text);
        // end is exclusive. INCLUSIVE_INCLUSIVE makes text inserted at either edge of the range
        // take the color too.
        span.setSpan(new ForegroundColorSpan(color), start, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * 时分秒毫秒的字符串
     */
    @SuppressLint("DefaultLocale")
    public static String formatHms(long millisecond, int maxUnit, int minUnit) {
        StringBuilder result = new StringBuilder();
        String[] unitTexts = new String[]{"小时", "分钟", "秒", "毫秒"};
        int[] formatUnits = new int[]{3600000, 60000, 1000, 1};
        // Unit indexes run from 0 for hours to 3 for milliseconds. minUnit is the first unit
        // printed, and maxUnit, capped at 4, is one past the last. 3,725,000 ms with 0 and 3 gives
        // 01:02:05. With minUnit 1 the hours are not taken out first, so the same input gives
        // 62:05.
        maxUnit = Math.min(maxUnit, 4);
        for (int i = minUnit; i < maxUnit; i++) {
            if (millisecond >= formatUnits[i]) {
                long value = (millisecond / formatUnits[i]);
                millisecond -= value * formatUnits[i];
                if (value < 10) {
                    result.append("0");
                }
                result.append(value);
            } else {
                result.append("00");
                if (i == maxUnit-1) {
                    continue;
                }
            }
            if (i < maxUnit-1) {
                result.append(":");
            }
        }
        return result.toString();
    }

    /**
     * 时分秒毫秒的字符串，毫秒只保留百毫秒一位
     */
    public static String formatHmsCentis(long millisecond, int maxUnit, int minUnit) {
        StringBuilder result = new StringBuilder();
        String[] unitTexts = new String[]{"小时", "分钟", "秒", "百毫秒"};
        // The last unit is 100 ms and prints as one digit: 125,300 ms with maxUnit 4 and minUnit 1
        // gives 02:05:3.
        int[] formatUnits = new int[]{3600000, 60000, 1000, 100};
        maxUnit = Math.min(maxUnit, 4);
        for (int i = minUnit; i < maxUnit; i++) {
            if (millisecond >= formatUnits[i]) {
                long value = (millisecond / formatUnits[i]);
                millisecond -= value * formatUnits[i];
                if (value < 10) {
                    if (i == 3) {
                        result.append(value);
                        continue;
                    }
                    result.append("0");
                }
                result.append(value);
            } else {
                if (i == 3) {
                    result.append("0");
                } else {
                    result.append("00");
                }
                if (i == maxUnit-1) {
                    continue;
                }
            }
            result.append(":");
        }
        return result.toString();
    }


    /**
     * 天时分秒毫秒的字符串
     */
    public static String formatDhms(long millisecond, int maxUnit, int minUnit) {
        StringBuilder result = new StringBuilder();
        String[] unitTexts = new String[]{"天", "小时", "分钟", "秒", "毫秒"};
        int[] formatUnits = new int[]{86400000, 3600000, 60000, 1000, 1};
        // Adds days as index 0, so maxUnit is capped at 5: 90,061,000 ms with 0 and 4 gives
        // 01:01:01:01.
        maxUnit = Math.min(maxUnit, 5);
        for (int i = minUnit; i < maxUnit; i++) {
            if (millisecond >= formatUnits[i]) {
                long value = (millisecond / formatUnits[i]);
                millisecond -= value * formatUnits[i];
                if (value < 10) {
                    result.append("0");
                }
                result.append(value);
            } else {
                result.append("00");
                if (i == maxUnit-1) {
                    continue;
                }
            }
            if (i < maxUnit-1) {
                result.append(":");
            }
        }
        return result.toString();
    }
}
