package vip.jpark.app.common.uitls;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.res2.DrawableIds;

/**
 * Static helpers that load into an ImageView with Glide, using a DrawableIds placeholder.
 */
public class GlideImageLoader2 {
    /**
     * A null url returns without touching the view, so its previous image stays. Only a literal,
     * case-sensitive ".gif" ending takes the first branch, so "x.GIF" or "x.gif?w=1" do not.
     */
    public static void loadImage(ImageView imageView, String url) {
        if (url == null) {
            return;
        }
        // Declared raw so both branches, built from different builder types, share one into()
        // call.
        RequestBuilder builder;
        if (url.endsWith(".gif")) {
            builder = Glide.with(imageView.getContext())
                    .c()
                    .load(url)
                    .b(DrawableIds.ic_app_placeholder)
                    .a(DrawableIds.ic_app_placeholder);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .a(DrawableIds.ic_app_placeholder).b(DrawableIds.ic_app_placeholder);
            builder = Glide.with(imageView.getContext())
                    .a()
                    .apply(requestOptions)
                    .load(url);
        }

        builder.into(imageView);
    }

    /**
     * Bound to the given context rather than the view's, so the request follows that context's
     * lifecycle. url is Object so any Glide model can be passed.
     */
    public static void loadAvatar(Context context, Object url, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions()
                .b(DrawableIds.ic_avatar_placeholder)
                .a(DrawableIds.ic_avatar_placeholder)
                .g()
                .d()
                .f()
                .a(false)
                .diskCacheStrategy(DiskCacheStrategy.d)).transition(new DrawableTransitionOptions().a(800)).into(imageView);
    }

    /**
     * cornerRadius is passed through DensityUtils.dpToPx before reaching the transformation.
     * Unlike loadImage, url is not null-checked.
     */
    public static void loadRoundedImage(ImageView imageView, String url, int cornerRadius) {
        RequestOptions requestOptions = RequestOptions.b(new com.bumptech.glide.load.q.d.z(DensityUtils.dpToPx(cornerRadius)))
                .a(DrawableIds.ic_app_placeholder)
                .b(DrawableIds.ic_app_placeholder);
        Glide.with(imageView.getContext())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Same branching as loadImage. RequestOptions.Q() is applied before the placeholder options,
     * and because Glide merges apply() calls, the later options win where both set a value.
     */
    public static void loadImageSkipCache(ImageView imageView, String url) {
        if (url == null) {
            return;
        }

        RequestOptions requestOptionsOfCacheScheme = RequestOptions.Q();
        RequestBuilder builder;
        if (url.endsWith(".gif")) {
            builder = Glide.with(imageView.getContext())
                    .c()
                    .apply(requestOptionsOfCacheScheme)
                    .load(url)
                    .b(DrawableIds.ic_app_placeholder)
                    .a(DrawableIds.ic_app_placeholder);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .a(DrawableIds.ic_app_placeholder).b(DrawableIds.ic_app_placeholder);
            builder = Glide.with(imageView.getContext())
                    .a()
                    .apply(requestOptionsOfCacheScheme)
                    .apply(requestOptions)
                    .load(url);
        }

        builder.into(imageView);
    }


    public static void loadImageCrop(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .a(DrawableIds.ic_app_placeholder).b(DrawableIds.ic_app_placeholder)
                .b().diskCacheStrategy(DiskCacheStrategy.a);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * Differs from loadAppShareImage only in the placeholder drawable, so keep the two in step.
     */
    public static void loadAppImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).a().apply(new RequestOptions()
                .a(DrawableIds.ic_app_placeholder)
                .b(DrawableIds.ic_app_placeholder))
                .diskCacheStrategy(DiskCacheStrategy.b)
                .a(true)
                .load(url)
                .into(imageView);
    }

    public static void loadAppShareImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).a().apply(new RequestOptions()
                .a(DrawableIds.app_share_placeholder)
                .b(DrawableIds.app_share_placeholder))
                .diskCacheStrategy(DiskCacheStrategy.b)
                .a(true)
                .load(url)
                .into(imageView);
    }
}
