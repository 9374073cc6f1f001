/*
 * Passes a click on to the wrapped listener only when at least 1500 ms have passed since the last
 * click it passed on. The time is taken after the delegate returns, so the gap counts from the end
 * of its handling.
 */
package vip.jpark.app.common.uitls;

import android.view.View;

/**
 * 防止连点
 *
 */
public class ThrottledClickListener implements View.OnClickListener {

    private long lastClickTime = 0;
    private long minInterval = 1500;
    private View.OnClickListener delegate;

    public ThrottledClickListener(View.OnClickListener clickListener) {
        delegate = clickListener;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - lastClickTime >= minInterval) {
            delegate.onClick(v);
            lastClickTime = System.currentTimeMillis();
        }
    }

}
