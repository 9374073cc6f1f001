package vip.jpark.app.live.bean;

/**
 * EventBus event posted when the live pusher reports that pushing stopped.
 */
public class LiveOnStopEvent {
}
