/*
 * Locates the video cache folder under the app's external cache directory and deletes it
 * recursively through SdkInitUtils.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * 视频缓存
 */

public class VideoCacheUtils {
    /**
     * 清理视频缓存
     */
    public static void clearVideoCache(Context context) throws IOException {
        SdkInitUtils.deleteRecursive(getVideoCacheDir(context));
    }

    public static File getVideoCacheDir(Context context) {
        // If getExternalCacheDir returns null, the File is the relative path vedio-cache.
        return new File(context.getExternalCacheDir(), "vedio-cache");
    }
}
