package lib.app.common.core.net.request;

import app.api.BaseApiCallback;

/**
 * Request callback that only needs onSuccess; its type argument tells ApiRequest what to parse.
 */
public abstract class HttpCallback<T> extends BaseApiCallback<T> {
}
