/*
 * Three no-argument callbacks named for the begin, success and failure stages.
 */
package app.player.callback;

public interface PlayerEventListener {

  void onBegin();

  void onSuccess();

  void onFail();
}
