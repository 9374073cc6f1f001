/*
 * Calls the activity's showMask when a collapse animation ends; start, cancel and repeat do
 * nothing.
 */
package vip.jpark.app.live.ui;

import android.animation.Animator;

class CollapseAnimatorListener implements Animator.AnimatorListener {

    final LiveListActivity activity;

    CollapseAnimatorListener(LiveListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAnimationStart(Animator animation) { }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.showMask();
    }

    @Override
    public void onAnimationCancel(Animator animation) { }

    @Override
    public void onAnimationRepeat(Animator animation) { }
}
