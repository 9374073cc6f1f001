// Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType).
package com.luck.picture.lib.config;

/**
 * Kinds of media the selector can open.
 */
public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }
}
