/*
 * One-shot layout listener that adds a fixed offset to a ConstraintLayout's left padding, keeps
 * its other paddings, and logs that it ran.
 */
package vip.jpark.app.live.widget.liveroom;

import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import vip.jpark.app.common.uitls.Logger;

public final class LandPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ConstraintLayout  layout;
    final int  offset;

    LandPaddingListener(ConstraintLayout layout, int offset) {
        this.layout = layout;
        this.offset = offset;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first stops the offset from being added again on every later layout
        // pass, which would keep growing the padding.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        layout.setPadding(layout.getPaddingLeft() + offset, layout.getPaddingTop(),
                layout.getPaddingRight(), layout.getPaddingBottom());
        Logger.logInfo("LandControllerView-viewTreeObserver");
    }
}
