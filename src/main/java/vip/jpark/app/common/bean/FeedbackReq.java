package vip.jpark.app.common.bean;

import java.util.List;

/**
 * A feedback or report submitted from the help centre or a live room.
 */
public class FeedbackReq {
    public String description;
    public List<String> imgUrls;
    /** "1" help centre, "3" live-room report. */
    public String module;
    public String questionTypeName;
    public String phoneNumber;
    public String source;
    public String roomId;
}
