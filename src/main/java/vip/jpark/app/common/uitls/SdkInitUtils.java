package vip.jpark.app.common.uitls;

import java.io.File;
import java.io.IOException;

/**
 * Folders used by the image tools, and deleting a folder tree.
 */
public class SdkInitUtils {

    /**
     * Where cropped and taken images are written.
     */
    public static File getImageDir() {
        return FileUtils.getDir("images");
    }

    /**
     * Deletes a file or a folder with everything in it. A missing file is not an error; a file
     * that cannot be deleted throws.
     */
    public static void deleteRecursive(File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        if (!file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }
}
