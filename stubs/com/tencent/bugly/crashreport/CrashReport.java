// Stand-in for Bugly crash reporting (com.tencent.bugly.crashreport.CrashReport). Its reporting server
// and native part are not available here, so nothing is reported.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
