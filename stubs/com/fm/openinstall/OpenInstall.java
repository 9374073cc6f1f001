// Stand-in for OpenInstall (com.fm.openinstall.OpenInstall), install/wake-up attribution. Its server
// is not available here, so no wake-up data is ever found: getWakeUp answers false and never calls
// the adapter.
package com.fm.openinstall;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.fm.openinstall.listener.AppWakeUpAdapter;

import java.util.List;

public class OpenInstall {
    private static boolean initialized;

    /** True when this process is the one named after the package (the app's main process). */
    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == Process.myPid()) {
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        return false;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        return false;
    }
}
