/*
 * Draws a spinning loading ring: a faint full circle with a 100-degree arc on top, whose start
 * angle comes from an infinitely repeating linear animator. show() first stops any previous run,
 * makes the view visible and builds a fresh animator that maps 0..1 to 0..360 degrees and
 * invalidates on each update. hide() stops that animator and sets the view GONE. onMeasure fixes
 * the diameter from the smaller measured side, and onDraw draws both shapes inside it. Attach and
 * detach restart or cancel the current animator.
 */
package vip.jpark.app.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class CircleRing extends View {

    /**
     * One paint serves both shapes; onDraw switches its color before each draw call.
     */
    private Paint paint;

    /** 画圆所在的距形区域 */
    private float diameter = 0;
    /**
     * Set to 5 in onMeasure, which moves the 4px stroke inward so its outer half (2px) stays
     * inside the view.
     */
    private float strokeInset = 0;
    /**
     * Despite its name, this is the arc's start angle (0..360); the sweep passed to drawArc is
     * always 100 degrees.
     */
    private float sweepAngle = 0;

    /**
     * Half-transparent white (alpha 100 of 255) for the background circle.
     */
    private int ringBackColor = Color.argb(100, 255, 255, 255);
    private int ringBeforeColor = 0xFFFFFFFF;

    public CircleRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public CircleRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRing(Context context) {
        this(context, null);
    }

    /**
     * Null until the first show(), so hide() does nothing before then; each show() replaces it
     * with a new animator.
     */
    ValueAnimator animator;

    private ValueAnimator startAnimation(float start, float end, long duration) {
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A value of 0.25 gives a start angle of 90, so the arc covers 90 to 190 degrees;
                // with a 1000ms duration the ring turns once per second.
                sweepAngle = (float) animation.getAnimatedValue() * 360;
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        if (!animator.isRunning()) {
            animator.start();
        }
        return animator;
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ringBeforeColor);
        paint.setStrokeWidth(4);
    }

    public void show() {
        show(null);
    }

    public void show(View parentView) {
        // Stops the current animator before the field is overwritten, so only one animator drives
        // sweepAngle.
        this.hide();
        this.setVisibility(View.VISIBLE);
        startAnimation(0, 1, 1000);
        if (null != parentView) {
            parentView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        this.hide(null);
    }

    public void hide(View parentView) {
        if (null != animator) {
            this.clearAnimation();
            animator.setRepeatCount(1);
            animator.cancel();
            animator.end();
            // The view is set GONE only when an animator exists, so hide() before any show()
            // leaves visibility unchanged.
            this.setVisibility(View.GONE);
            if (null != parentView) {
                parentView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the spin after reattachment, but only for a visible ring whose animator was
        // cancelled by onDetachedFromWindow.
        if (null != animator && getVisibility() == View.VISIBLE && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != animator) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 画底部的圆
        paint.setColor(ringBackColor);
        // For a 100x60 view the diameter is 60, so the circle is centred at (30,30) with radius 25
        // and sits in the top-left square.
        canvas.drawCircle(diameter / 2, diameter / 2, diameter / 2 - strokeInset, paint);
        // 画弧形
        paint.setColor(ringBeforeColor);
        // Uses the same 5px inset as the circle, so the arc lies on the circle's outline.
        canvas.drawArc(new RectF(strokeInset, strokeInset, diameter - strokeInset, diameter - strokeInset), sweepAngle, 100, false, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the smaller side so the ring fits both dimensions.
        diameter = (getMeasuredWidth() > getMeasuredHeight()) ? getMeasuredHeight() : getMeasuredWidth();
        strokeInset = 5;
    }

    /**
     * No invalidate here; the new color appears on the next frame the running animator draws.
     */
    public void setRingBackColor(int ringBackColor) {
        this.ringBackColor = ringBackColor;
    }

    public void setRingBeforeColor(int ringBeforeColor) {
        this.ringBeforeColor = ringBeforeColor;
    }

}
