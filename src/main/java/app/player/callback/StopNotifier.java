/*
 * Single no-argument callback for a stop notification.
 */
package app.player.callback;

public interface StopNotifier {

  void onStop();
}
