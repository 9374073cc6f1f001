package vip.jpark.app.common.uitls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network.
 */
public class NetworkUtils {

    /**
     * With showTip set, a missing connection is also told to the user.
     */
    public static boolean isConnected(boolean showTip) {
        ConnectivityManager manager = (ConnectivityManager) AppGlobals.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && showTip) {
            ToastUtils.show("网络连接不可用，请检查网络");
        }
        return connected;
    }

    public static boolean isNetworkAvailable(boolean showTip) {
        return isConnected(showTip);
    }
}
