package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Live room form sent inside ContentRecommendationBean when a room is applied for.
 */
@Keep
public class CreateLiveRoomReqBean {
    public String roomName;
    public String categoryId;
    public String categoryName;
    public String liveTimeOption;
    public String liveTime;
    public String bannerUrl;
    public List<String> productIds;
    public String userid;
    public String username;
    public String accid;
    public String liveIntroduction;
}
