/*
 * At module start, turns off the live pusher library's debug logging and registers a LiveRouter in
 * ServiceRegistry, keyed by LiveNavigator's simple class name.
 */
package app.live.nav;

import com.alivc.live.pusher.LogUtil;

import app.service.LiveNavigator;
import app.service.marker.ServiceMarker;
import app.service.registry.ServiceRegistry;

public class LiveModuleInitializer implements ServiceMarker {

    public void init() {
        LogUtil.disableDebug();
        ServiceRegistry.getInstance().register(LiveNavigator.class.getSimpleName(), new LiveRouter());
    }
}
