package chat.base.ui.kit.util;

/**
 * Crash-report helper of the IM kit: holds the app key the crash reports are tagged with.
 */
public class BuglyUtils {
    private static String appKey;

    public static void setAppKey(String key) {
        appKey = key;
    }
}
