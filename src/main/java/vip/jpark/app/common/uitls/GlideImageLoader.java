/*
 * Wraps Glide in four static loaders that differ only in request options: placeholder and error
 * drawables, scaling, circle crop, disk cache strategy, and whether an 800ms cross-fade is used.
 * Each binds the request to the given context through Glide.with and loads any model Glide accepts
 * into the ImageView.
 */
package vip.jpark.app.common.uitls;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.res2.DrawableIds;

/**
 * <p>
 * 封装了Glide的图片加载类。
 * </p>
 *
 * 使用了Glide自带的淡入淡出动画，和失败图片显示
 *
 */
public class GlideImageLoader {
    /**
     * 加载应用图片，带渐入效果
     */
    public static void loadThumbnail(Context context, Object object, ImageView imageView) {
        // Center-cropped, with a placeholder but no error drawable; ALL keeps both the original
        // data and the transformed result on disk.
        RequestOptions options = new RequestOptions()
                .placeholder(DrawableIds.ic_app_placeholder)
                .centerCrop()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(object)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(800)) //设置渐入效果
                .into(imageView);
    }

    /**
     * 加载一般应用图片
     */
    public static void loadAppImage(Context context, Object object, ImageView imageView) {
        // No scaling transform and no transition; the placeholder also serves as the failure
        // image.
        RequestOptions options = new RequestOptions()
                .error(DrawableIds.ic_app_placeholder)
                .placeholder(DrawableIds.ic_app_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(object)
                .apply(options)
                .into(imageView);
    }

    /**
     * 用户头像图片
     */
    public static void loadAvatar(Context context, Object object, ImageView imageView) {
        // Shares disk cache strategy RESOURCE with loadFadeImage, while the two app loaders above
        // use ALL.
        RequestOptions options = new RequestOptions()
                .placeholder(DrawableIds.ic_avatar_placeholder)
                .error(DrawableIds.ic_avatar_placeholder)
                .centerInside()
                .circleCrop()
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Avatars get a circular crop and their own placeholder for both loading and failure, and
        // they fade in over 800ms.
        Glide.with(context)
                .load(object)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(800)) //设置渐入效果
                .into(imageView);
    }

    /**
     * 渐显示图片
     */
    public static void loadFadeImage(Context context, Object object, ImageView imageView) {
        // skipMemoryCache(false) keeps the memory cache on, and RESOURCE keeps only the decoded,
        // transformed image on disk, not the source data.
        RequestOptions options = new RequestOptions()
                .error(DrawableIds.ic_app_placeholder)
                .placeholder(DrawableIds.ic_app_placeholder)
                .centerInside()
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // Same fade as loadAvatar, but without the circle crop and with the app placeholder.
        Glide.with(context)
                .load(object)
                .apply(options)
                .transition(new DrawableTransitionOptions().crossFade(800)) //设置渐入效果
                .into(imageView);
    }
}
