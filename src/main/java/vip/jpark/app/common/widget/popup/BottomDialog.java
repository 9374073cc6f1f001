/*
 * Bottom-anchored dialog that slides dialogLayout up from below on show and back down on dismiss,
 * using TransitionDialog's view-animation track. When a targetView is given, the same transition
 * also scales that view from 1 to 0.9 while showing and from 0.9 back to 1 on dismiss. onStart
 * makes rootLayout fill the window with bottom gravity and applies the padding fields. Every
 * dismiss call goes through animateDismiss.
 */
package vip.jpark.app.common.widget.popup;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import vip.jpark.app.common.widget.animation.BaseAnimator;

public abstract class BottomDialog<T extends BottomDialog<T>> extends TransitionDialog<T> {

    private BaseAnimator scaleDownAnimator;
    private BaseAnimator scaleUpAnimator;

    public BottomDialog(Context context) {
        // No targetView, so only dialogLayout slides and no view is scaled.
        this(context, null);
    }

    public BottomDialog(Context context, View targetView) {
        super(context);
        this.targetView = targetView;
        // Y moves from one full own height below to rest, which slides the dialog in from the
        // bottom.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                                               Animation.RELATIVE_TO_SELF, 0f,
                                               Animation.RELATIVE_TO_SELF, 1f,
                                               Animation.RELATIVE_TO_SELF, 0);

        // Y moves from rest to one own height down, which slides the dialog out.
        dismissAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                                                  Animation.RELATIVE_TO_SELF, 0f,
                                                  Animation.RELATIVE_TO_SELF, 0f,
                                                  Animation.RELATIVE_TO_SELF, 1f);
    }

    @Override
    public void dismiss() {
        // Replaces BaseDialog's dismiss, so outside taps from rootLayout and auto-dismiss also run
        // the slide-out before dismissImmediately.
        animateDismiss();
    }

    @Override
    protected BaseAnimator createShowAnimator() {
        // Created once and reused, so repeated calls from TransitionDialog get the same shrinking
        // animator.
        if (scaleDownAnimator == null) {
            scaleDownAnimator = new ScaleDownAnimator();
        }
        return scaleDownAnimator;
    }

    @Override
    protected BaseAnimator createDismissAnimator() {
        if (scaleUpAnimator == null) {
            scaleUpAnimator = new ScaleUpAnimator();
        }
        return scaleUpAnimator;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after BaseDialog has sized dialogLayout, so the slide uses its final height.
        animateShow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 把对话框放到屏幕底部
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setGravity(Gravity.BOTTOM);
        getWindow().setGravity(Gravity.BOTTOM);
        rootLayout.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private class ScaleUpAnimator extends BaseAnimator {
        @Override
        public void animateProperties(View target) {
            // The target grows from 90% back to full size on both axes.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0.9f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0.9f, 1f);
            animatorSet.playTogether(scaleX, scaleY);
        }
    }

    private class ScaleDownAnimator extends BaseAnimator {
        @Override
        public void animateProperties(View target) {
            // The target shrinks from full size to 90% on both axes.
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 0.9f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 0.9f);
            animatorSet.playTogether(scaleX, scaleY);
        }
    }
}
