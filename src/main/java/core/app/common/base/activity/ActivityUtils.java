package core.app.common.base.activity;

import android.view.View;

/**
 * The default steps of an {@link ActivityContract}: no layout, no content view, nothing to set up.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static int layoutId(ActivityContract contract) {
        return 0;
    }

    public static View contentView(ActivityContract contract) {
        return null;
    }

    public static void initView(ActivityContract contract) {
    }

    public static void initData(ActivityContract contract) {
    }

    public static void initListener(ActivityContract contract) {
    }
}
