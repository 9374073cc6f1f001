package app.api;

import e.b.b0.Disposable;

/**
 * onSuccess can receive null when ApiObserver gets a SuccessWithNullException.
 */
public interface ApiCallback<T> {

    void onSubscribe(Disposable disposable);

    void onSuccess(T t);

    void onError(Throwable ex);

}
