/*
 * Two callbacks: one with a numeric error code and text, one with text only.
 */
package app.player.callback;

public interface ErrorListener {

    void onError(int code, String message);

    void onMessage(String message);
}
