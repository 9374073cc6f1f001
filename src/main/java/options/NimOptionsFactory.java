/*
 * Builds the SDKOptions handed to the IM SDK: notification-bar settings and a storage root named
 * "nim" under the app's external cache directory, with a fallback path.
 */
package options;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import vip.jpark.app.shop.R;

import java.io.IOException;

import app.AppInfo;

public class NimOptionsFactory {

   /**
    * Prefers the canonical external cache path. If no cache directory exists, canonicalizing
    * throws, or the result is empty, it falls back to the external storage root plus the package
    * name, which is read from AppInfo's context and not from the argument.
    */
   static String getStoragePath(Context context) {
        String rootPath = null;
        try {
            if (context.getExternalCacheDir() != null) {
                rootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(rootPath)) {
            rootPath = Environment.getExternalStorageDirectory() + "/" + AppInfo.getContext().getPackageName();
        }
        return rootPath;
    }

    public static SDKOptions createSDKOptions(Context context) {
        Log.d("im----", NimOptionsFactory.class.getSimpleName()+"---------");
        SDKOptions options = new SDKOptions();
        StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
        statusBarNotificationConfig.notificationSmallIconId = R.mipmap.ic_launcher;
        // The LED blinks green, lit for 1000 ms and dark for 1500 ms in each cycle.
        statusBarNotificationConfig.ledARGB = Color.GREEN;
        statusBarNotificationConfig.ledOnMs = 1000;
        statusBarNotificationConfig.ledOffMs = 1500;
        statusBarNotificationConfig.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        options.statusBarNotificationConfig = statusBarNotificationConfig;
        options.sdkStorageRootPath = getStoragePath(context) + "/" + "nim";//使用存储目录下的 nim 目录作为 SDK 存储根目录
        options.preloadAttach = true;
        return options;
    }
}
