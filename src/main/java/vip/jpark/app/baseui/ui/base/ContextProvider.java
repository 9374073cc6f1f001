package vip.jpark.app.baseui.ui.base;

import android.content.Context;

/**
 * Objects that implement this interface can provide a {@link Context}.
 */

public interface ContextProvider {

    /**
     * Get the context associated to this object.
     *
     * @return The associated context.
     */
    Context getContext();
}
