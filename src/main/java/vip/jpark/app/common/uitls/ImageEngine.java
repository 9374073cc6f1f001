/*
 * Implements the picture selector's ImageEngine interface with Glide. Each method starts a Glide
 * request tied to the passed Context and puts the result into the given ImageView.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import app.res2.DrawableIds;

/**
 * Glide-backed image loading for the picture selector's own screens.
 */
public class ImageEngine implements com.luck.picture.lib.engine.ImageEngine {

    /**
     * There is no state, so getInstance and create return this one shared object to every caller.
     */
    private static final ImageEngine INSTANCE = new ImageEngine();

    public static ImageEngine getInstance() {
        return INSTANCE;
    }

    public static ImageEngine create() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are decoded as a still bitmap. They are center-cropped to fill the view
        // and show the app placeholder while loading.
        Glide.with(context).asBitmap().load(url)
                .apply(new RequestOptions().centerCrop().placeholder(DrawableIds.ic_app_placeholder))
                .into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Uses the same crop and placeholder as folder covers, but without asBitmap.
        Glide.with(context).load(url)
                .apply(new RequestOptions().centerCrop().placeholder(DrawableIds.ic_app_placeholder))
                .into(imageView);
    }

    private ImageEngine() {
    }
}
