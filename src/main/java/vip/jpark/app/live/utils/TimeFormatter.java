/*
 * Turns a millisecond duration into a clock string, with an hours field only when there is at
 * least one hour.
 */
package vip.jpark.app.live.utils;

import java.util.Formatter;
import java.util.Locale;

public class TimeFormatter {
	private static StringBuilder sBuilder = new StringBuilder();
	private static Formatter  formatter = new Formatter(sBuilder, Locale.getDefault());

	/**
	 * Example: 3725000 ms gives 1 hour, 2 minutes and 5 seconds, shown as "1:02:05"; 65000 ms has
	 * no hours, so it shows as "01:05".
	 */
	public static String formatDuration(long duration) {
		long seconds = duration / 1000 % 60;
		long minutes = (duration / (60 * 1000) % 60);
		long hours = duration / (60 * 60 * 1000);

		// The Formatter appends to this shared builder, so it is emptied first to keep earlier
		// results out of this one.
		sBuilder.setLength(0);
		return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
				: formatter.format("%02d:%02d", minutes, seconds).toString();
	}
}
