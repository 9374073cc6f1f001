/*
 * Declares one abstract arrange hook that concrete flow items implement.
 */
package vip.jpark.app.common.widget.flow;


public abstract class FlowItem {
    public abstract void arrange();
}
