/*
 * Generic player callbacks; onResult and onFlagResult pass untyped Object data that receivers must
 * cast.
 */
package app.player.callback;

public interface PlayerStateListener {

  void onStarted();

  void onResult(Object data);

  void onFlag(boolean flag);

  void onFlagResult(boolean flag, Object data);

  void onRendering();

  void onCompletion();

  void onPrepared();

  void onSeekComplete();
}
