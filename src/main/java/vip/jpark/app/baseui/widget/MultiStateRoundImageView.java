/*
 * Stacks three children created in code: a full-size image at the bottom with a centred spinner
 * and a centred error icon over it. setState shows at most one overlay, while the image itself
 * stays visible. The owner loads a picture and sets the state through loadImage, and reaches the
 * error icon through getErrorImg to make it tappable.
 */
package vip.jpark.app.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * A rounded image with an upload state over it: 0 uploading (a spinner), 1 failed (the error
 * image, which the owner makes tappable to retry), 2 uploaded (just the image).
 */
public class MultiStateRoundImageView extends FrameLayout {

    private final ImageView imageView;
    private final ProgressBar loadingView;
    private final ImageView errorImg;

    public MultiStateRoundImageView(Context context) {
        this(context, null);
    }

    public MultiStateRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added first so it is drawn beneath the two overlays added after it.
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorImg = new ImageView(context);
        errorImg.setImageResource(android.R.drawable.ic_popup_sync);
        addView(errorImg, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts in state 2, with both overlays hidden.
        setState(2);
    }

    public void loadImage(Context context, int state, String url) {
        // Glide rounds the corners by 8 pixels; setState runs straight away, not when the picture
        // finishes loading.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                .into(imageView);
        setState(state);
    }

    public void setState(int state) {
        // Any state other than 0 or 1 hides both overlays, the same as 2.
        loadingView.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        errorImg.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Lets the owner attach a retry click listener to the error icon.
     */
    public ImageView getErrorImg() {
        return errorImg;
    }
}
