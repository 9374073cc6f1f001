/*
 * Watches system connectivity broadcasts and reports two kinds of events. ConnectionListener hears
 * when the connection is lost or restored; NetworkSwitchListener hears whether Wi-Fi, mobile or
 * neither is connected. register starts the broadcasts and unregister stops them; both swallow
 * exceptions, so a double register or an unregister without a register fails silently.
 * wasDisconnected carries state from one broadcast to the next, so onReconnected can tell whether
 * a loss was seen first.
 */
package vip.jpark.app.live.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.util.Log;

/**
 * <p>Function：网络监听</p>
 */
public class NetworkChangeMonitor {
    private static final String TAG = "e0";

    private IntentFilter intentFilter;
    private NetworkSwitchListener switchListener;
    private ConnectionListener connectionListener;
    private Context context;
    /**
     * Set only when there is no active network and a connectionListener exists. It is cleared
     * right after onReconnected reports it.
     */
    private boolean wasDisconnected;

    /**
     * Despite the names, these callbacks report the current Wi-Fi and mobile states, not a change
     * between them. The same callback can fire on consecutive broadcasts.
     */
    public interface NetworkSwitchListener {
        void onWifiTo4G();

        void on4GToWifi();

        void onNetDisconnected();
    }

    public interface ConnectionListener {
        void onReconnected(boolean wasDisconnected);

        void onDisconnected();
    }

    public NetworkChangeMonitor(Context context) {
        intentFilter = new IntentFilter();
        // Keeps the application context so the monitor does not hold an Activity; register and
        // unregister both use it.
        this.context = context.getApplicationContext();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    /**
     * Checks only the TYPE_MOBILE network. Missing info counts as UNKNOWN and returns false.
     */
    public static boolean isMobileConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        State state = State.UNKNOWN;
        if (networkinfo != null) {
            state = networkinfo.getState();
        }
        return State.CONNECTED == state;
    }

    public void register() {
        try {
            context.registerReceiver(receiver, intentFilter);
        } catch (Exception e) {

        }
    }

    public void setSwitchListener(NetworkSwitchListener listener) {
        switchListener = listener;
    }

    public void setConnectionListener(ConnectionListener listener) {
        connectionListener = listener;
    }

    public void unregister() {
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo wifiNetworkinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            final NetworkInfo mobNetworkinfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            final NetworkInfo activeNetworkinfo = connectivityManager.getActiveNetworkInfo();

            State wifiState = State.UNKNOWN;
            if (wifiNetworkinfo != null) {
                wifiState = wifiNetworkinfo.getState();
            }
            State mobileState = State.UNKNOWN;
            if (mobNetworkinfo != null) {
                mobileState = mobNetworkinfo.getState();
            }

            // Connecting also counts, so onReconnected fires on every such broadcast, not only
            // after a loss. Its argument tells whether a loss was reported before.
            if (activeNetworkinfo != null && activeNetworkinfo.isConnectedOrConnecting()) {
                if (connectionListener != null) {
                    connectionListener.onReconnected(wasDisconnected);
                    wasDisconnected = false;
                }
            } else if (activeNetworkinfo == null && connectionListener != null) {
                wasDisconnected = true;
                connectionListener.onDisconnected();
            }
            // At most one switch callback fires: mobile only calls onWifiTo4G, Wi-Fi only calls
            // on4GToWifi, and neither calls onNetDisconnected. When both are connected, none
            // fires. UNKNOWN counts as not connected.
            if (State.CONNECTED != wifiState && State.CONNECTED == mobileState) {
                Log.d(TAG, "onWifiTo4G()");
                if (switchListener != null) {
                    switchListener.onWifiTo4G();
                }
            } else if (State.CONNECTED == wifiState && State.CONNECTED != mobileState) {
                if (switchListener != null) {
                    switchListener.on4GToWifi();
                }
            } else if (State.CONNECTED != wifiState && State.CONNECTED != mobileState) {
                if (switchListener != null) {
                    switchListener.onNetDisconnected();
                }
            }
        }
    };

}
