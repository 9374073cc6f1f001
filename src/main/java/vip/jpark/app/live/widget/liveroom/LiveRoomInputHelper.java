/*
 * Static helpers that take a LiveRoomInputController. As written, the three is-queries return
 * false for any controller and the other three methods have empty bodies.
 */
package vip.jpark.app.live.widget.liveroom;

public final class LiveRoomInputHelper {
    public static void setKeyboardVisible(LiveRoomInputController controller, boolean visible) {
    }

    public static boolean isKeyboardVisible(LiveRoomInputController controller) {
        return false;
    }

    public static boolean isEmojiVisible(LiveRoomInputController controller) {
        return false;
    }

    public static boolean isInputEnabled(LiveRoomInputController controller) {
        return false;
    }

    public static void showEmojiPanel(LiveRoomInputController controller) {
    }

    public static void hideEmojiPanel(LiveRoomInputController controller) {
    }
}
