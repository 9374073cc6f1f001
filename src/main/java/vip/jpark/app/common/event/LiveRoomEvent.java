/*
 * Pairs live room data with a Platform network type. The network type stays Platform.MOBILE when
 * the no-argument constructor is used, and the room is then null.
 */
package vip.jpark.app.common.event;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.uitls.Platform;

public class LiveRoomEvent {

    public LiveRoomData liveRoom;
    public Platform networkType = Platform.MOBILE;

    public LiveRoomEvent() {
    }

    public LiveRoomEvent(LiveRoomData liveRoom, Platform networkType) {
        this.liveRoom = liveRoom;
        this.networkType = networkType;
    }

}
