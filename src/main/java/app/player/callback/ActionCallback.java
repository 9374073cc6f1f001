/*
 * Single no-argument callback that implementers run when notified.
 */
package app.player.callback;

public interface ActionCallback {

    void onAction();
}
