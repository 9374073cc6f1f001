package vip.jpark.app.common.uitls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Slider captcha: the background image with the puzzle piece drawn at the current swipe offset
 * and the y the server gave. The server decides whether the offset matches, so checkMatch only
 * hands the offset to the listener.
 */
public class SwipeCaptchaView extends ImageView {

    private Bitmap backgroundBitmap;
    private Bitmap sliceBitmap;
    private int sliceY;
    private int currentSwipeValue;
    private OnSwipeListener onSwipeListener;

    public SwipeCaptchaView(Context context) {
        super(context);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeCaptchaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }

    /**
     * Both bitmaps are drawn at their own size; y is the piece's top in background pixels. The
     * piece goes back to the left edge.
     */
    public void setCaptchaBitmaps(Bitmap background, Bitmap slice, int y) {
        this.backgroundBitmap = background;
        this.sliceBitmap = slice;
        this.sliceY = y;
        this.currentSwipeValue = 0;
        requestLayout();
        invalidate();
    }

    /**
     * The largest offset: the piece's right edge at the background's right edge.
     */
    public int getMaxSwipeValue() {
        if (backgroundBitmap == null || sliceBitmap == null) {
            return getWidth();
        }
        return Math.max(backgroundBitmap.getWidth() - sliceBitmap.getWidth(), 0);
    }

    public void setCurrentSwipeValue(int value) {
        this.currentSwipeValue = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    /**
     * Reports the offset the piece was released at.
     */
    public void checkMatch() {
        if (onSwipeListener != null) {
            onSwipeListener.onSwipeFinished(currentSwipeValue);
        }
    }

    public void reset() {
        currentSwipeValue = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (backgroundBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        setMeasuredDimension(resolveSize(backgroundBitmap.getWidth(), widthMeasureSpec),
                resolveSize(backgroundBitmap.getHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (backgroundBitmap == null) {
            super.onDraw(canvas);
            return;
        }
        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        if (sliceBitmap != null) {
            canvas.drawBitmap(sliceBitmap, currentSwipeValue, sliceY, null);
        }
    }

    public interface OnSwipeListener {
        /**
         * @param swipeValue the offset in displayed pixels
         */
        void onSwipeFinished(int swipeValue);
    }
}
