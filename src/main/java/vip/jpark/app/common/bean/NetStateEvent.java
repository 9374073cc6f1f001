package vip.jpark.app.common.bean;

/**
 * Posted when the network connection changes.
 */
public class NetStateEvent {
    public final boolean connected;

    public NetStateEvent(boolean connected) {
        this.connected = connected;
    }
}
