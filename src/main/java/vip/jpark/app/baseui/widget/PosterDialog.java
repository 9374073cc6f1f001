/*
 * Builds a poster layout in code: a square picture over a red price and a struck-through original
 * price. Each show starts a Glide bitmap load. On success or failure, deliverPoster queues a task
 * on the poster view. That task renders the view into a new bitmap with drawPoster and passes it
 * to the listener. The listener has to be set before the load finishes, and nothing is delivered
 * once the dialog has been dismissed.
 */
package vip.jpark.app.baseui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A goods poster (picture, price, struck-through original price) shown as a dialog. Once the
 * picture has loaded, the poster is drawn into a bitmap and handed to the listener, which shares
 * it and dismisses the dialog.
 */
public class PosterDialog extends Dialog {

    public interface OnBitmapReadyListener {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * The picture url, read only when show starts the load.
     */
    private final String goodsImage;
    private final LinearLayout posterView;
    private final ImageView goodsImageView;
    private OnBitmapReadyListener onBitmapReadyListener;

    public PosterDialog(Context context, String goodsImage, String price, String orgPrice) {
        super(context);
        this.goodsImage = goodsImage;
        // 300dp in pixels: at density 3 the picture is 900 by 900 pixels.
        int width = (int) (300 * context.getResources().getDisplayMetrics().density);
        posterView = new LinearLayout(context);
        posterView.setOrientation(LinearLayout.VERTICAL);
        posterView.setBackgroundColor(Color.WHITE);
        posterView.setGravity(Gravity.CENTER_HORIZONTAL);
        goodsImageView = new ImageView(context);
        goodsImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        posterView.addView(goodsImageView, new LinearLayout.LayoutParams(width, width));
        TextView priceView = new TextView(context);
        priceView.setText(price);
        priceView.setTextColor(Color.RED);
        posterView.addView(priceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView orgPriceView = new TextView(context);
        orgPriceView.setText(orgPrice);
        orgPriceView.setPaintFlags(orgPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        posterView.addView(orgPriceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(posterView);
    }

    public void setOnBitmapReadyListener(OnBitmapReadyListener listener) {
        this.onBitmapReadyListener = listener;
    }

    @Override
    public void show() {
        super.show();
        // Each call to show starts a new load into a target that is not bound to a view, so the
        // result is set on goodsImageView by hand.
        Glide.with(getContext()).asBitmap().load(goodsImage).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                goodsImageView.setImageBitmap(resource);
                deliverPoster();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed load still delivers a poster, drawn without the picture.
                deliverPoster();
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private void deliverPoster() {
        // Posting delays the drawing until after the layout pass that the newly set bitmap
        // requests.
        posterView.post(new Runnable() {
            @Override
            public void run() {
                // If the dialog was dismissed before the load ended, or no listener is set, no
                // bitmap is drawn.
                if (onBitmapReadyListener != null && isShowing()) {
                    onBitmapReadyListener.onBitmapReady(drawPoster());
                }
            }
        });
    }

    private Bitmap drawPoster() {
        // A poster that has not been laid out yet is measured with no size limits and laid out at
        // its measured size.
        if (posterView.getWidth() == 0 || posterView.getHeight() == 0) {
            posterView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            posterView.layout(0, 0, posterView.getMeasuredWidth(), posterView.getMeasuredHeight());
        }
        // Bitmap.createBitmap rejects a zero width or height, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, posterView.getWidth()), Math.max(1, posterView.getHeight()), Bitmap.Config.ARGB_8888);
        // Each call draws into a new bitmap, which then belongs to the listener.
        posterView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
