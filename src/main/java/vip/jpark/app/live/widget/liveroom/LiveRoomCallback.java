/*
 * Declares no methods, so implementing it only tags a type.
 */
package vip.jpark.app.live.widget.liveroom;

public interface LiveRoomCallback {
}
