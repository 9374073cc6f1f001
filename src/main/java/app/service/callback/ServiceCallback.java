/*
 * Receives the outcome of ServiceRegistry.dispatch; onEmpty defaults to doing nothing, so
 * implementers need only write onResult.
 */
package app.service.callback;

public interface ServiceCallback<T> {
    default void onEmpty() {
    }
    void onResult(T service);
}
