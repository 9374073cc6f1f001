/*
 * Single callback that passes one int position value.
 */
package app.player.callback;

public interface PositionListener {

  void onPosition(int position);
}
