/*
 * No state is kept, so instances carry nothing beyond their type.
 */
package vip.jpark.app.common.event;

public class FlagEvent {

    public FlagEvent() {
    }

    public FlagEvent(boolean flag) {
    }
}
