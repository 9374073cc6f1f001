/*
 * Paged response holding a total record count and the LiveRoomData list.
 */
package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import java.util.List;

import vip.jpark.app.common.bean.LiveRoomData;

@Keep
public class MyLiveRespBean {
    public int recordsTotal;
    public List<LiveRoomData> data;
}
