/*
 * Shared default subscribe and error handlers; both bodies are empty, so these events are ignored.
 */
package app.api;

import io.reactivex.disposables.Disposable;

public final class CallbackDefaults {
    public static void onSubscribe(ApiCallback callback, Disposable disposable) {

    }

    public static void onError(ApiCallback callback, Throwable throwable) {

    }
}
