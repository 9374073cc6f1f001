package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

/**
 * Request body of liveroom/temporaryMute: who mutes whom in which room; status "1" mutes.
 */
@Keep
public class LiveRoomMuteReq {
    public String roomId;
    public String chatRoomId;
    public String muteName;
    public String operatorAccId;
    public String muteAccId;
    public String status;
}
