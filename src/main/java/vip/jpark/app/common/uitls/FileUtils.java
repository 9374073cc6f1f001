package vip.jpark.app.common.uitls;

import android.content.Context;

import java.io.File;

/**
 * Holds the app's own storage folders. init runs once from the Application, before any folder is
 * asked for.
 */
public class FileUtils {

    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * A folder under the app's external files directory (internal files directory when there is
     * no external storage), created when missing.
     */
    public static File getDir(String name) {
        Context context = appContext != null ? appContext : AppGlobals.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
