package vip.jpark.app.common.uitls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads the server's "yyyy-MM-dd HH:mm:ss" times and writes them back for display. A text that
 * does not parse is shown as it came.
 */
public class DateParser {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat serverFormat() {
        return new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA);
    }

    /**
     * Milliseconds since the epoch of a server time.
     */
    public static long parseMillis(String time) throws ParseException {
        if (time == null) {
            throw new ParseException("null time", 0);
        }
        return serverFormat().parse(time).getTime();
    }

    public static long parse(String time) throws ParseException {
        return parseMillis(time);
    }

    /**
     * Date and time to the minute, e.g. "2020-05-01 10:30".
     */
    public static String format(String time) {
        return reformat(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * The date only, e.g. "2020-05-01".
     */
    public static String formatDate(String time) {
        return reformat(time, "yyyy-MM-dd");
    }

    /**
     * Both dates joined by "-", e.g. "2020.05.01-2020.06.01".
     */
    public static String formatRange(String start, String end) {
        return reformat(start, "yyyy.MM.dd") + "-" + reformat(end, "yyyy.MM.dd");
    }

    private static String reformat(String time, String pattern) {
        if (StringUtils.isEmpty(time)) {
            return "";
        }
        try {
            Date date = serverFormat().parse(time);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
