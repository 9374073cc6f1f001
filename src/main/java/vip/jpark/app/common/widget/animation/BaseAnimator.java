/*
 * Base for view animations built on one AnimatorSet per instance. animate resets the target to its
 * neutral transform and lets the subclass add animators to animatorSet in animateProperties. It
 * then applies the duration, optional interpolator, delay and listener before starting the set.
 * setListener and playAnimation together keep at most the current listener registered on the set.
 */
package vip.jpark.app.common.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

public abstract class BaseAnimator {
    protected long         duration    = 500;
    /**
     * Shared by every animate call on this instance; subclasses add their animators to it inside
     * animateProperties.
     */
    protected AnimatorSet  animatorSet = new AnimatorSet();
    private   long         startDelay;
    private Animator.AnimatorListener listener;
    private Interpolator interpolator;

    public static void resetView(View target) {
        // Restores alpha 1, scale 1, zero translation and zero rotation on all axes, so each run
        // starts from an untransformed view.
        target.setAlpha(1);
        target.setScaleX(1);
        target.setScaleY(1);
        target.setTranslationX(0);
        target.setTranslationY(0);
        target.setRotation(0);
        target.setRotationY(0);
        target.setRotationX(0);
    }

    public BaseAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimator setListener(Animator.AnimatorListener listener) {
        if (this.listener != null) {
            animatorSet.removeListener(this.listener);
        }
        this.listener = listener;
        return this;
    }

    public void animate(View target) {
        playAnimation(target);
    }

    /**
     * The view will be reset angle/alpha/scale/translate attrs <br/>
     * before {@code animateProperties(View target)} is called
     *
     * @param target target view
     */
    public abstract void animateProperties(View target);

    protected void playAnimation(View target) {
        resetView(target);
        animateProperties(target);
        animatorSet.setDuration(duration);
        if(interpolator != null){
            animatorSet.setInterpolator(interpolator);
        }
        // A delay of 0 or less is not applied to the set.
        if (startDelay > 0) {
            animatorSet.setStartDelay(startDelay);
        }
        if (listener != null) {
            // Removing first stops the same listener from being registered twice when animate is
            // called again.
            animatorSet.removeListener(listener);
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
