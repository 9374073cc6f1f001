/*
 * Final holder of a static bind method that takes a PlayerEventListener; its body is empty.
 */
package app.player.callback;

public final class CallbackUtils {

  public static void bind(PlayerEventListener listener) {}
}
