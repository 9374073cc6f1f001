/*
 * Lets the customer-service chat SDK load images through Glide, delivering bitmaps asynchronously
 * to the SDK's listener; synchronous loading isn't offered and always yields null.
 */
package vip.jpark.app.shop.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class QiYuImageLoader implements UnicornImageLoader {
    /**
     * Holds the application context, so loads aren't tied to the lifecycle of the activity that
     * created the loader.
     */
    private Context context;

    public QiYuImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // Integer.MIN_VALUE is Glide's original-size marker; the requested size is used only when
        // both sides are positive, so 200×0 loads at original size.
        int targetWidth = Integer.MIN_VALUE;
        int targetHeight = Integer.MIN_VALUE;
        if (width > 0 && height > 0) {
            targetWidth = width;
            targetHeight = height;
        }

        Glide.with(context).asBitmap().load(uri).into(new CustomTarget<Bitmap>(targetWidth, targetHeight) {
            @Override
            public void onLoadCleared(Drawable drawable) {

            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (listener != null) {
                    listener.onLoadComplete(resource);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (listener != null) {
                    // The error drawable isn't forwarded; the listener only learns that the load
                    // failed.
                    listener.onLoadFailed(null);
                }
            }
        });
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        // 不支持同步加载
        return null;
    }

}
