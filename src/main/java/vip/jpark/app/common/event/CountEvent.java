/*
 * Holds a count that defaults to 0 when built without arguments.
 */
package vip.jpark.app.common.event;

public class CountEvent {

    public int count = 0;

    public CountEvent() {
    }

    public CountEvent(int count) {
        this.count = count;
    }
}
