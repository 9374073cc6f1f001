/*
 * Used by AccountService.loginWithCode: onSuccess receives a token and a data string, onFailed an
 * int error code.
 */
package app.service.callback;

/**
 * 请求结果回调
 */
public interface ResultCallback<T> {
    void onSuccess(String token, String data);
    void onFailed(int error);
}
