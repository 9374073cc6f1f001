package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.LiveRoomData;

/**
 * One page of the live room list (liveroom/getLiveRoomList); data stays null unless the server
 * sends it.
 */
@Keep
public class LiveRoomListRespBean {
    public List<LiveRoomData> data;
}
