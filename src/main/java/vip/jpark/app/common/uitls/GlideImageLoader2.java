/*
 * Loads images into ImageViews with Glide, pairing each request type with placeholder and error
 * drawables and a cache policy. loadImage and loadImageSkipCache pick the request by URL suffix:
 * URLs ending in .gif load as drawables so animation can play, and all others load as bitmaps.
 * loadAvatar circle-crops, and loadRoundedImage converts its dp radius through DensityUtils.
 * loadImageCrop center-crops with full disk caching, and the two loadApp methods bypass both
 * memory and disk cache.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.res2.DrawableIds;

public class GlideImageLoader2 {
    public static void loadImage(ImageView imageView, String url) {
        // A null URL returns without touching the view, so whatever image it already shows stays.
        if (url == null) {
            return;
        }
        RequestBuilder builder;
        // endsWith is case-sensitive, so a URL ending in .GIF takes the bitmap path.
        if (url.endsWith(".gif")) {
            builder = Glide.with(imageView.getContext())
                    .asDrawable()
                    .load(url)
                    .placeholder(DrawableIds.ic_app_placeholder)
                    .error(DrawableIds.ic_app_placeholder);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .error(DrawableIds.ic_app_placeholder).placeholder(DrawableIds.ic_app_placeholder);
            builder = Glide.with(imageView.getContext())
                    .asBitmap()
                    .apply(requestOptions)
                    .load(url);
        }

        builder.into(imageView);
    }

    /**
     * url is an Object, so any model Glide's load accepts can be passed. Placeholder and error
     * both use the avatar placeholder, and only the transformed resource is cached on disk.
     */
    public static void loadAvatar(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions()
                .placeholder(DrawableIds.ic_avatar_placeholder)
                .error(DrawableIds.ic_avatar_placeholder)
                .centerInside()
                .circleCrop()
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).transition(new DrawableTransitionOptions().crossFade(800)).into(imageView);
    }

    public static void loadRoundedImage(ImageView imageView, String url, int cornerRadius) {
        // cornerRadius is in dp and is turned into pixels by DensityUtils.dpToPx before
        // RoundedCorners gets it.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(DensityUtils.dpToPx(cornerRadius)))
                .error(DrawableIds.ic_app_placeholder)
                .placeholder(DrawableIds.ic_app_placeholder);
        Glide.with(imageView.getContext())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Same branching as loadImage. RequestOptions.skipMemoryCacheOf(true) is applied before the
     * placeholder options, and because Glide merges apply() calls, the later options win where both
     * set a value.
     */
    public static void loadImageSkipCache(ImageView imageView, String url) {
        if (url == null) {
            return;
        }

        // Only memory caching is skipped here; the disk cache strategy is left untouched.
        RequestOptions requestOptionsOfCacheScheme = RequestOptions.skipMemoryCacheOf(true);
        RequestBuilder builder;
        if (url.endsWith(".gif")) {
            builder = Glide.with(imageView.getContext())
                    .asDrawable()
                    .apply(requestOptionsOfCacheScheme)
                    .load(url)
                    .placeholder(DrawableIds.ic_app_placeholder)
                    .error(DrawableIds.ic_app_placeholder);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .error(DrawableIds.ic_app_placeholder).placeholder(DrawableIds.ic_app_placeholder);
            builder = Glide.with(imageView.getContext())
                    .asBitmap()
                    .apply(requestOptionsOfCacheScheme)
                    .apply(requestOptions)
                    .load(url);
        }

        builder.into(imageView);
    }


    public static void loadImageCrop(ImageView imageView, String url) {
        // DiskCacheStrategy.ALL keeps both the original download and the center-cropped result on
        // disk.
        RequestOptions options = new RequestOptions()
                .error(DrawableIds.ic_app_placeholder).placeholder(DrawableIds.ic_app_placeholder)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    public static void loadAppImage(ImageView imageView, String url) {
        // Nothing is read from or written to the memory or disk cache, so every call fetches the
        // URL again.
        Glide.with(imageView.getContext()).asBitmap().apply(new RequestOptions()
                .error(DrawableIds.ic_app_placeholder)
                .placeholder(DrawableIds.ic_app_placeholder))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load(url)
                .into(imageView);
    }

    public static void loadAppShareImage(ImageView imageView, String url) {
        // Same no-cache loading as loadAppImage, but with the share placeholder for both
        // placeholder and error.
        Glide.with(imageView.getContext()).asBitmap().apply(new RequestOptions()
                .error(DrawableIds.app_share_placeholder)
                .placeholder(DrawableIds.app_share_placeholder))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .load(url)
                .into(imageView);
    }
}
