package vip.jpark.app.baseui.preview.event;

/**
 * Posted when the user taps an image in the preview pager.
 */
public class PreviewClickEvent {
}
