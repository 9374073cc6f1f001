package app.main.module.common.base;

import android.app.Activity;

import vip.jpark.app.common.widget.LoadDialog;

/**
 * Shows and hides the shared loading dialog for a screen.
 */
public final class LoadingHelper {

    /**
     * Shows the loading dialog over the activity; the next dismiss (or the end of a request that
     * shows loading) closes it.
     */
    public static void attach(Activity activity) {
        LoadDialog.showLoading(activity);
    }

    public static void dismiss(Activity activity) {
        LoadDialog.dismissLoading(activity);
    }
}
