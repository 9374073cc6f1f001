package vip.jpark.app.common.uitls;

/**
 * Log shortcuts; they go through Logger, which logs nothing.
 */
public class LogUtils {

    public static void log(String msg) {
        Logger.logInfo(msg);
    }

    public static void log(String tag, String msg) {
        Logger.logInfo(tag, msg);
    }
}
