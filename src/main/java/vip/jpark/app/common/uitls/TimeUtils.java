package vip.jpark.app.common.uitls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a moment for lists such as the message list.
 */
public class TimeUtils {

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd HH:mm".
     */
    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
