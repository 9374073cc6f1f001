package vip.jpark.app.common.uitls;

/**
 * Remaining time of a countdown as "HH:mm:ss.S"-like text.
 */
public class CountdownFormatter {

    /**
     * Same units as TextFormatUtils.formatHmsCentis: index 0 hours, 1 minutes, 2 seconds, 3 tenths
     * of a second, from minUnit up to but not including maxUnit.
     */
    public static String format(long millis, int maxUnit, int minUnit) {
        return TextFormatUtils.formatHmsCentis(millis, maxUnit, minUnit);
    }
}
