package vip.jpark.app.common.uitls;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Files that downloaded images are written to: Pictures/jpark, named after the current time in
 * milliseconds, so the gallery scanner can pick them up.
 */
public class DownloadFileUtils {

    /**
     * Creates the folder when missing and returns a new, empty file in it.
     */
    public static File createFile() throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jpark");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        file.createNewFile();
        return file;
    }

    public static File createDownloadFile() throws IOException {
        return createFile();
    }
}
