/*
 * Measures and empties the app's internal and external cache folders. getCacheSize adds their
 * recursive byte counts and formats the total, and clearCache deletes each folder's children
 * through SdkInitUtils.deleteRecursive.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's caches (internal and external cache folders).
 */
public class CacheUtils {

    /**
     * The total size as text, e.g. "0.0" for nothing, "512.0K" or "3.25M".
     */
    public static String getCacheSize(Context context) {
        // A null external cache folder, as when external storage is unavailable, counts as 0 bytes
        // in folderSize.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * Empties both cache folders; the folders themselves stay.
     */
    public static void clearCache(Context context) {
        clearFolder(context.getCacheDir());
        clearFolder(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for an unreadable folder, which then adds nothing.
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void clearFolder(File dir) {
        if (dir == null) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is deleted in its own try, so one child that cannot be deleted does not
            // stop the rest.
            try {
                SdkInitUtils.deleteRecursive(child);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static String formatSize(long size) {
        // Units are 1024-based, so 1536 bytes gives kb 1.5 and "1.5K". Anything under 1024 bytes
        // shows "0.0".
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0.0";
        }
        if (kb < 1024) {
            return new BigDecimal(kb).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        // For example, 3407872 bytes gives kb 3328 and mb 3.25, so "3.25M".
        double mb = kb / 1024;
        if (mb < 1024) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        return new BigDecimal(mb / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}
