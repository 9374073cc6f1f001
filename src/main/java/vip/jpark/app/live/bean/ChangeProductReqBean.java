package vip.jpark.app.live.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Request body of live/changeProduct: the room and the ids of the goods it now shows.
 */
@Keep
public class ChangeProductReqBean {
    public String roomId;
    public List<String> productIds;
}
