/*
 * Draws a 270-degree arc whose start angle is driven by a repeating ValueAnimator, redrawing on
 * every frame. The view stops itself when it is detached, so a caller only needs to start it.
 */
package vip.jpark.app.common.base.page;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A spinning arc shown while a page loads. start/startLoading turn it until stop/stopLoading.
 */
public class LoadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    /**
     * Null while stopped; each start creates a fresh animator.
     */
    private ValueAnimator animator;
    private float startAngle;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#FF6B00"));
    }

    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    public void start() {
        // A second start while running is ignored.
        if (isRunning()) {
            return;
        }
        // Sweeps 0 to 360 over 1000 ms, linear and repeating forever: one full turn per second at
        // a steady speed.
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            startAngle = (float) animation.getAnimatedValue();
            // Redraws on every animation frame with the new start angle.
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            // Cleared so isRunning reports false and the next start builds a new animator.
            animator = null;
        }
    }

    public boolean isLoading() {
        return isRunning();
    }

    public void startLoading() {
        start();
    }

    public void stopLoading() {
        stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator when the view leaves the window, so it does not keep invalidating a
        // detached view.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, at least 2 px: a 60 by 40 view gets 4 px, and
        // the bounds are inset by that so the thick line is not clipped.
        float stroke = Math.max(Math.min(getWidth(), getHeight()) / 10f, 2f);
        paint.setStrokeWidth(stroke);
        arcBounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // The 270-degree sweep leaves a gap, and the moving gap is what shows the rotation.
        canvas.drawArc(arcBounds, startAngle, 270f, false, paint);
    }
}
