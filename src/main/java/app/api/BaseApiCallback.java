/*
 * Leaves only onSuccess abstract, routing subscribe and error events to the shared handlers in
 * CallbackDefaults.
 */
package app.api;

import io.reactivex.disposables.Disposable;

public abstract class BaseApiCallback<T> implements ApiCallback<T> {
    @Override
    public void onSubscribe(Disposable disposable) {
        CallbackDefaults.onSubscribe(this, disposable);
    }

    @Override
    public void onError(Throwable ex) {
        CallbackDefaults.onError(this, ex);
    }
}
