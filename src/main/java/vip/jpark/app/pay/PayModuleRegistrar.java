/*
 * Registers this module's PayLauncher under the simple class name of OrderNavigator, so lookups by
 * that key reach this module.
 */
package vip.jpark.app.pay;

import app.service.OrderNavigator;
import app.service.marker.ServiceMarker;
import app.service.registry.ServiceRegistry;

import vip.jpark.app.pay.launch.PayLauncher;

public class PayModuleRegistrar implements ServiceMarker {

    public void registerModule() {
        ServiceRegistry.getInstance().register(OrderNavigator.class.getSimpleName(), new PayLauncher());
    }
}
