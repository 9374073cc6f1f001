package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

/**
 * One chat message saved to the server (liveroom/addRoomChat, sent as a JSON array of these).
 */
@Keep
public class ChatMsgReq {
    public String roomId;
    public String userId;
    public String userName;
    public String chatTime;
    public String chatContent;
}
