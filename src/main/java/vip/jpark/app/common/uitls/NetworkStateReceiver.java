/*
 * Reports network connectivity in two ways: a static check that callers can use directly, and a
 * receiver that logs the state on each connectivity broadcast and posts it as a NetStateEvent
 * through EventBusUtils.
 */
package vip.jpark.app.common.uitls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import vip.jpark.app.common.bean.NetStateEvent;

public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * Any failure, including a missing connectivity service, comes back as null, which
     * isNetworkConnected treats as offline.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return null;
            }
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 判断网络是否连接
     * 注意需要app中声明权限<uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo networkInfo = getActiveNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            Logger.logInfo("当前网路状态: " + isNetworkConnected(context));
            // The state is queried again here, separately from the value that was logged.
            EventBusUtils.post(new NetStateEvent(isNetworkConnected(context)));
        }
    }
}
