/*
 * Holds a boxed Boolean, which can be null as well as true or false.
 */
package vip.jpark.app.common.event;

public class SwitchEvent {

    public Boolean enabled;

    public SwitchEvent(Boolean enabled) {
        this.enabled = enabled;
    }

}
