package lib.app.module.common.base;

import vip.jpark.app.common.uitls.EventBusUtils;

/**
 * Registers subscribers on the app's event bus.
 */
public final class EventBusHelper {

    public static void register(Object subscriber) {
        EventBusUtils.register(subscriber);
    }
}
