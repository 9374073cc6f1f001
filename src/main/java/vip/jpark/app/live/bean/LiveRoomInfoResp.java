package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

/**
 * Anchor and room introduction of one live room (liveroom/queryLiveRoomAnchor). Counts come as
 * strings.
 */
@Keep
public class LiveRoomInfoResp {
    public String userName;
    public String userHeadPortrait;
    public String totalAttention;
    public String totalThumbUpQty;
    public String liveIntroduction;
    public String anchorIntroduction;
}
