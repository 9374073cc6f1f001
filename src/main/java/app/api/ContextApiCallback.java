/*
 * Carries a context that ApiRequest.subscribe adopts for the request, turning the loading dialog
 * on when that context is non-null.
 */
package app.api;

import android.content.Context;

public abstract class ContextApiCallback<T> extends BaseApiCallback<T> {

    private Context context;
    private String loadingMessage;

    public ContextApiCallback(Context context) {
        this.context = context;
    }

    public Context getRequestContext() {
        return context;
    }

    public String getLoadingMessage() {
        return loadingMessage;
    }
}
