/*
 * Pairs a message string with an Activity instance in public fields set by the constructor.
 */
package vip.jpark.app.common.event;

import android.app.Activity;

public class ActivityEvent {

    public String message;
    public Activity activity;

    public ActivityEvent(String message, Activity activity) {
        this.message = message;
        this.activity = activity;
    }

}
