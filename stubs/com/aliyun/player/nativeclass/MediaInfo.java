// Stand-in for the Aliyun player (com.aliyun.player.nativeclass.MediaInfo): what the player learned
// about the stream (duration in ms).
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private long duration;

    public long getDuration() {
        return duration;
    }
}
