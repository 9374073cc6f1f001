package vip.jpark.app.live.bean;

/**
 * Playing is set on player state 3, on auto-play start and on position updates.
 */
public enum PlayState {
    Playing, //正在播放
    NotPlaying//未播放
}
