package vip.jpark.app.live.bean;

/**
 * Declaration order fixes ordinal(): NORMAL is 0 and WINDOW is 1.
 */
public enum DisplayMode {
    NORMAL,//普通显示模式
    WINDOW//悬浮窗显示模式
}
