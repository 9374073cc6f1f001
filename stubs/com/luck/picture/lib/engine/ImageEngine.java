// Stand-in for PictureSelector 2.x (com.luck.picture.lib.engine.ImageEngine).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loading the selector's own screens use (the app supplies it, e.g. over Glide).
 */
public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadFolderImage(Context context, String url, ImageView imageView);

    void loadAsGifImage(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);
}
