package vip.jpark.app.baseui.preview.event;

/**
 * Posted when the preview pager starts scrolling; video pages pause on it.
 */
public class PlayerStopEvent {
}
