/*
 * Info and debug logging entry points, with or without a tag; every body is empty, so calls do
 * nothing.
 */
package vip.jpark.app.common.uitls;

public class Logger {

    public static void logInfo(String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logDebug(String msg) {
    }

    public static void logDebug(String tag, String msg) {
    }
}
