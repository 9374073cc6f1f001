/*
 * Single no-argument callback for a reset notification.
 */
package app.player.callback;

public interface ResetListener {

    void onReset();
}
