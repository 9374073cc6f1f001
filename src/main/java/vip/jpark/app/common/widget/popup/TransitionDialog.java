/*
 * Adds two parallel transition tracks to BaseDialog: a view Animation played on dialogLayout and a
 * BaseAnimator played on an optional targetView, both timed by animDuration. Subclasses supply the
 * Animation objects and the animator factories, and animateShow and animateDismiss start both
 * tracks. While a dialogLayout animation runs, animatingShow2 or animatingDismiss2 makes touch and
 * back events get consumed. The end of the dismiss animation closes the window through
 * dismissImmediately.
 */
package vip.jpark.app.common.widget.popup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import vip.jpark.app.common.widget.animation.BaseAnimator;

public abstract class TransitionDialog<T extends TransitionDialog<T>> extends BaseDialog<T> {

    protected View targetView;//要附加的view

    // 背景距离屏幕,左上右下位置
    protected int paddingLeft, paddingTop, paddingRight, paddingBottom;

    /**
     * Milliseconds applied to both the dialogLayout Animation and the targetView animator,
     * replacing their own durations.
     */
    protected long animDuration = 350;

    private BaseAnimator showAnimator2;

    private BaseAnimator dismissAnimator2;

    protected Animation    showAnimation;

    protected Animation    dismissAnimation;

    /**
     * Set only by the listeners on the dialogLayout Animation; the targetView animator does not
     * touch them.
     */
    protected boolean animatingShow2;

    protected boolean animatingDismiss2;

    public TransitionDialog(Context context) {
        super(context);
    }

    protected abstract BaseAnimator createShowAnimator();

    protected abstract BaseAnimator createDismissAnimator();

    protected void animateShow() {
        if (showAnimation != null) {
            showAnimation.setDuration(animDuration);
            // setAnimationListener replaces any earlier listener, so repeated shows never stack
            // callbacks.
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animatingShow2 = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animatingShow2 = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            dialogLayout.startAnimation(showAnimation);
        }
        if (targetView != null) {
            // The factory is called up to twice per show; subclasses that cache their animator, as
            // BottomDialog does, hand back the same instance.
            if (createShowAnimator() != null) {
                showAnimator2 = createShowAnimator();
            }
            showAnimator2.setDuration(animDuration);
            showAnimator2.animate(targetView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked before BaseDialog's own flags, which super applies next.
        if (animatingDismiss2 || animatingShow2) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    protected void animateDismiss() {
        if (dismissAnimation != null) {
            dismissAnimation.setDuration(animDuration);
            dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animatingDismiss2 = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animatingDismiss2 = false;
                    // Closes through dismissImmediately rather than BaseDialog.dismiss, so no
                    // BaseDialog dismiss animator runs.
                    dismissImmediately();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            dialogLayout.startAnimation(dismissAnimation);
        } else {
            // Without a dismiss Animation the window closes at once, while the targetView animator
            // below still starts on targetView.
            dismissImmediately();
        }

        if (targetView != null) {
            if (createDismissAnimator() != null) {
                dismissAnimator2 = createDismissAnimator();
            }
            dismissAnimator2.setDuration(animDuration);
            dismissAnimator2.animate(targetView);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored during either dialogLayout transition; after that, BaseDialog's
        // outside-tap and auto-dismiss rules apply.
        if (animatingDismiss2 || animatingShow2) {
            return;
        }
        super.onBackPressed();
    }
}
