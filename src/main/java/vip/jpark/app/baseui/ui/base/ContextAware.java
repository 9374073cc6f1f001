package vip.jpark.app.baseui.ui.base;

import android.content.Context;

/**
 * Marks an object that works with a {@link ContextProvider}.
 *
 * @param <T> the type of context provider
 */
public interface ContextAware<T extends ContextProvider> {

    /**
     * The context of the bound provider.
     */
    Context getContext();

    /**
     * Called when the work starts again, e.g. on a retry; does nothing by default.
     */
    default void onStart() {
    }

    final class ContextBinder {

        /**
         * Binds a {@link ContextProvider} to the given target; currently does nothing.
         *
         * @param target the {@link ContextAware} subject
         * @param <T> the type of context provider
         */
        public static <T extends ContextProvider> void bind(ContextAware<T> target) {
        }
    }
}
