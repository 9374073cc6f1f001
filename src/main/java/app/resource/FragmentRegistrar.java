/*
 * Publishes a ProfileFragmentFactory in the shared ServiceRegistry, keyed by the string
 * "FragmentFactory", each time register() runs.
 */
package app.resource;

import app.service.FragmentFactory;
import app.service.marker.ServiceMarker;
import app.service.registry.ServiceRegistry;

public class FragmentRegistrar implements ServiceMarker {
    public void register() {
        ServiceRegistry.getInstance().register(FragmentFactory.class.getSimpleName(), new ProfileFragmentFactory());
    }
}
