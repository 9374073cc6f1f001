/*
 * Floats a random drawable from a point up to the top of the view, fading it out while scaling it
 * along a random cubic Bezier path. showBubble creates one ImageView per call and starts an
 * AnimatorSet that runs the path, alpha and two scale animators together. The path animator
 * removes the image when it ends or is cancelled. Each set is kept in runningAnimators until it
 * ends, so that release can cancel bubbles still in flight. Drawables must be supplied through
 * setDrawables or loadDrawables before the first bubble.
 */
package vip.jpark.app.live.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import vip.jpark.app.shop.R;

public class BubbleView extends RelativeLayout {

    /**
     * Pool that each bubble's image is picked from at random; it is replaced by setDrawables and
     * cleared and nulled by release.
     */
    private List<Drawable> drawables = new ArrayList<>();

    /**
     * Shared by all four animators of a bubble, so the path, fade and scale always finish
     * together.
     */
    private int durationMs = 3000;

    private int bottomOffsetDp = 0;

    /**
     * Added to the start coordinates as a raw value in one of three random directions.
     */
    private int maxOffsetDp = 20;

    /**
     * With start and end both 1.0 the scale animators keep the bubble at full size.
     */
    private float endScale = 1.0F;

    private float startScale = 1.0F;

    /**
     * Sets that are still running; set to null by release, and the end listener checks for that.
     */
    private LinkedList<AnimatorSet> runningAnimators;

    public BubbleView(Context context) {
        super(context);
        this.runningAnimators = new LinkedList<>();
    }

    public BubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.runningAnimators = new LinkedList<>();
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.runningAnimators = new LinkedList<>();
    }

    /**
     * Throws if the drawable list is empty, because the random index is then 0 on an empty list.
     */
    private void addBubble(int x, int y) {
        // With bottomOffsetDp at 0 the start height is y itself.
        int startY = y - dpToPx(getContext(), this.bottomOffsetDp);
        // Shift the start point randomly to the left, to the right or upwards
        switch ((int)(Math.random() * 3.0D)) {
            case 0:
                x -= this.maxOffsetDp;
                break;
            case 1:
                x += this.maxOffsetDp;
                break;
            case 2:
                startY -= this.maxOffsetDp;
                break;
        }
        // The index is floor(size * random) with random in [0, 1), so with 15 drawables it falls
        // between 0 and 14 and never reaches size.
        double d = this.drawables.size();
        double random = Math.random();
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(this.drawables.get((int)(d * random)));
        this.addView(imageView);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(imageView, "alpha", new float[] { 1.0F, 0.0F });
        alphaAnimator.setDuration(this.durationMs);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", new float[] { this.startScale, this.endScale });
        scaleXAnimator.setDuration(this.durationMs);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", new float[] { this.startScale, this.endScale });
        scaleYAnimator.setDuration(this.durationMs);
        // x and startY are handed over as the curve's width and height, so the path starts at x /
        // 2 horizontally.
        ValueAnimator pathAnimator = createBubbleAnimator(imageView, x, startY);
        AnimatorSet set = new AnimatorSet();
        // All four animators start together as one set, and cancelling the set stops them all.
        set.play(pathAnimator).with(alphaAnimator).with(scaleXAnimator).with(scaleYAnimator);
        // Kept so release() can cancel bubbles still in flight; dropped once the set finishes.
        this.runningAnimators.add(set);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // release may already have nulled the list when a set ends afterwards.
                if (BubbleView.this.runningAnimators != null) {
                    BubbleView.this.runningAnimators.remove(animation);
                }
            }
        });
        set.start();
    }

    /**
     * Values are translations, so the bubble moves from (viewWidth / 2, viewHeight) to a random x
     * at height 0. For example, with viewWidth 400 and viewHeight 800 the start is (200, 800). The
     * first control point has x in [40, 360) and y in (400, 800]. The second has a random x below
     * 400 and a y below 800 minus the first control's y. The end is (random below 400, 0).
     */
    private ValueAnimator createBubbleAnimator(final ImageView view, final int viewWidth, final int viewHeight) {
        float[] startPoint = { (float)(viewWidth / 2), (float)viewHeight };
        float f1 = (float)(viewWidth * 0.1D);
        float f2 = (float)(Math.random() * viewWidth * 0.8D);
        float[] control1 = new float[] { f1 + f2, (float)(viewHeight - Math.random() * viewHeight * 0.5D) };
        // Its y range shrinks as control1 sits lower: with control1 at y 700 and height 800 it
        // lies in [0, 100).
        float[] control2 = new float[] { (float)(Math.random() * viewWidth), (float)(Math.random() * (viewHeight - control1[1])) };
        float[] endPoint = new float[] { (float)(Math.random() * viewWidth), 0.0F };
        BezierEvaluator evaluator = new BezierEvaluator(control1, control2);
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, new Object[] { startPoint, endPoint });
        animator.setDuration(this.durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator data) {
                float[] point = (float[])data.getAnimatedValue();
                view.setTranslationX(point[0]);
                view.setTranslationY(point[1]);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            // Cancelling (from release) and ending both detach the image and drop its drawable, so
            // no ImageView is left over in either case.
            public void onAnimationCancel(Animator data) {
                BubbleView.this.removeView(view);
                view.setImageDrawable(null);
            }

            public void onAnimationEnd(Animator data) {
                BubbleView.this.removeView(view);
                view.setImageDrawable(null);
            }

            public void onAnimationRepeat(Animator data) {
            }

            public void onAnimationStart(Animator data) {
            }
        });
        return animator;
    }

    // Cubic Bezier curve from the start value to the end value through two control points
    public class BezierEvaluator implements TypeEvaluator<float[]> {

        private float[] control1 = new float[2];

        private float[] control2 = new float[2];

        public BezierEvaluator(float[] control1, float[] control2) {
            this.control1 = control1;
            this.control2 = control2;
        }

        /**
         * Blends the four points with the weights (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and t^3. These
         * weights always sum to 1, so t = 0 gives the start value and t = 1 gives the end value.
         * At t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125.
         */
        public float[] evaluate(float fraction, float[] startValue, float[] endValue) {
            return new float[] {
                    startValue[0] * (1.0F - fraction) * (1.0F - fraction) * (1.0F - fraction) +
                            this.control1[0] * 3.0F * fraction * (1.0F - fraction) * (1.0F - fraction) +
                            this.control2[0] * 3.0F * (1.0F - fraction) * fraction * fraction +
                            endValue[0] * fraction * fraction * fraction,
                    startValue[1] * (1.0F - fraction) * (1.0F - fraction) * (1.0F - fraction) +
                            this.control1[1] * 3.0F * fraction * (1.0F - fraction) * (1.0F - fraction) +
                            this.control2[1] * 3.0F * (1.0F - fraction) * fraction * fraction +
                            endValue[1] * fraction * fraction * fraction
            };
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 20 dp at density 2.75 is 55.5,
     * which becomes 56.
     */
    public int dpToPx(Context context, float dp) {
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Keeps the caller's list itself, so the clear in release also empties that list.
     */
    public BubbleView setDrawables(List<Drawable> list) {
        this.drawables = list;
        return this;
    }

    /**
     * After release, runningAnimators and drawables are both null, so the view must not show
     * bubbles any more.
     */
    public void release() {
        Iterator<AnimatorSet> iterator = this.runningAnimators.iterator();
        while (iterator.hasNext()) {
            AnimatorSet animatorSet = iterator.next();
            // The set's listeners are removed before cancelling, so its end callback does not
            // remove entries from runningAnimators while this iterator walks it.
            if (animatorSet.isRunning()) {
                animatorSet.removeAllListeners();
                animatorSet.cancel();
            }
        }
        this.runningAnimators.clear();
        this.runningAnimators = null;
        this.drawables.clear();
        this.drawables = null;
    }

    public void showBubble(int x, int y) {
        addBubble(x, y);
    }

    /**
     * Loads the fifteen thumb images into a new list and installs them as the pool; it returns
     * this so that calls can be chained.
     */
    public BubbleView loadDrawables() {
        List<Drawable> list = new ArrayList<>();
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_02));
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_03));
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_04));
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_05));
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_06));
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_07));
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_08));
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_09));
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_10));
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_11));
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_12));
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_13));
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_14));
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_15));
        list.add(getResources().getDrawable(R.mipmap.live_ic_thumb_16));
        setDrawables(list);
        return this;
    }
}
