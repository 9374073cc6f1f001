package vip.jpark.app.live.widget.livewindow;

import java.util.List;

/**
 * What the live player view plays: a live stream (pullUrl) or, for a finished room, its recorded
 * videos (videoUrlList), plus the cover shown before the first frame.
 */
public class LiveWindowParams {
    public boolean isLive;
    public String pullUrl;
    public List<String> videoUrlList;
    public String coverUrl;
}
