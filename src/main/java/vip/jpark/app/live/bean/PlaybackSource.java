package vip.jpark.app.live.bean;

/**
 * What the live player is playing now: the kind of source and its address, published by
 * LivePlayerPresenter whenever the source changes.
 */
public class PlaybackSource {
    public static String sourceType;
    public static String sourceName;
}
