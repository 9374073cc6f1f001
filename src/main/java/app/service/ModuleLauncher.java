/*
 * Contract that RouteNavigator.launchModule resolves from ServiceRegistry to open a module by
 * name.
 */
package app.service;

import android.content.Context;

public interface ModuleLauncher {
    void openModule(Context context, String moduleName);
}
