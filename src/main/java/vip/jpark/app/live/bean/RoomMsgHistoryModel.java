package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

/**
 * One saved chat message of a live room (liveroom/audienceInteraction), shown as chat history.
 */
@Keep
public class RoomMsgHistoryModel {
    public String userId;
    public String userName;
    public String chatContent;
    public String chatTime;
}
