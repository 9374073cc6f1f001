/*
 * Callback contract: subscription handle first, then a decoded result or a failure.
 */
package app.api;

import io.reactivex.disposables.Disposable;

public interface ApiCallback<T> {

    void onSubscribe(Disposable disposable);

    void onSuccess(T t);

    void onError(Throwable ex);

}
