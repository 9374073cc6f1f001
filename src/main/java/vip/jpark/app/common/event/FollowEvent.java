package vip.jpark.app.common.event;

/**
 * Posted when a content number was followed (status 1) or unfollowed.
 */
public class FollowEvent {
    private final String contentNumberId;
    private final int followStatus;

    public FollowEvent(String contentNumberId, int followStatus) {
        this.contentNumberId = contentNumberId;
        this.followStatus = followStatus;
    }

    public String getId() {
        return contentNumberId;
    }

    public String getContentNumberId() {
        return contentNumberId;
    }

    public int getStatus() {
        return followStatus;
    }

    public int getFollowStatus() {
        return followStatus;
    }
}
