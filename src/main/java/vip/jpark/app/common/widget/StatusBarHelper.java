package vip.jpark.app.common.widget;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar for the plain white screens: transparent, with dark icons. The screen keeps its own
 * title bar clear of it (status bar margin or padding).
 */
public class StatusBarHelper {

    public static void setup(Activity activity) {
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();
    }

    public static void init(Activity activity) {
        setup(activity);
    }

    public static void apply(Activity activity) {
        setup(activity);
    }
}
