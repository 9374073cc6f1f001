/*
 * Moves an app bar with a running animation: each frame's float value is cut to whole pixels,
 * applied as the behavior's top-and-bottom offset, and then the activity's app bar layout is asked
 * to lay out again.
 */
package vip.jpark.app.live.ui;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.AppBarLayout;

import vip.jpark.app.common.uitls.Logger;

class AppBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    final LiveListActivity activity;

    final AppBarLayout.Behavior behavior;

    AppBarAnimatorListener(LiveListActivity activity, AppBarLayout.Behavior bar) {
        this.activity = activity;
        this.behavior = bar;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces Float values.
        float val = (float) animation.getAnimatedValue();
        Logger.logInfo("onAnimationUpdate = " + val);
        behavior.setTopAndBottomOffset((int) val);
        activity.appBarLayout.requestLayout();
    }
}
