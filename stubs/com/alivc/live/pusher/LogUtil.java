// Stand-in for the Aliyun live pusher (com.alivc.live.pusher.LogUtil): the SDK's debug-log switch.
package com.alivc.live.pusher;

public class LogUtil {
    private static boolean debug = true;

    public static void disableDebug() {
        debug = false;
    }
}
