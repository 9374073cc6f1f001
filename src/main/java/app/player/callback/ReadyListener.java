/*
 * Single no-argument callback for a ready notification.
 */
package app.player.callback;

public interface ReadyListener {

    void onReady();
}
