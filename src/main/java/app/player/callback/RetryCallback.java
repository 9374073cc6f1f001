/*
 * Single no-argument callback for a retry request.
 */
package app.player.callback;

public interface RetryCallback {

    void onRetry();
}
