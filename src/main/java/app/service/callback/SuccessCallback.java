/*
 * No-argument callback that AccountService.requireLogin accepts.
 */
package app.service.callback;

/**
 * 成功回调
 */
public interface SuccessCallback {
    void onSuccess();
}
