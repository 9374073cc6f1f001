// Stand-in for ExoPlayer 2.9/2.10 (com.google.android.exoplayer2.util.Util).
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Player helpers.
 */
public final class Util {
    /**
     * "applicationName/versionName (Linux;Android release) ExoPlayerLib/version".
     */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // The library part is fixed text here; ExoPlayer appends its own release's version
        // constant.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") ExoPlayerLib/2.10.8";
    }
}
