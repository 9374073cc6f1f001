/*
 * Registers a category fragment provider with the service registry, then sets up media caching and
 * the X5 web environment. All of this happens in one call to init.
 */
package app.res.id;

import app.service.FragmentProvider;
import app.service.marker.ServiceMarker;
import app.service.registry.ServiceRegistry;
import player.cache.CacheManager;
import player.cache.CachedMediaFactory;
import com.tencent.smtt.sdk.QbSdk;
import vip.jpark.app.common.uitls.AppGlobals;

public class AppInitializer implements ServiceMarker {
    public void init() {
        CategoryFragmentFactory categoryFragmentFactory = new CategoryFragmentFactory();
        // The key is the interface's simple name, so lookups under "FragmentProvider" get this
        // factory.
        ServiceRegistry.getInstance().register(FragmentProvider.class.getSimpleName(), categoryFragmentFactory);
        // The application is handed to the cache manager before the media factory below is built.
        CacheManager.setApplication(AppGlobals.getApplication());
        QbSdk.initX5Environment(AppGlobals.getContext(), new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean b) {

            }
        });
        // The first size works out to 104,857,600 bytes; the second is passed as a literal.
        new CachedMediaFactory(AppGlobals.getContext(), 100L * 1024 * 1024, 41451520L);
    }
}
