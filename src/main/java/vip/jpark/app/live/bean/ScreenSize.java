package vip.jpark.app.live.bean;

/**
 * 播放窗口尺寸
 */
public enum  ScreenSize {
    Small,
    Full//全屏
}
