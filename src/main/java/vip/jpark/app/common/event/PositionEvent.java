/*
 * Holds an int position fixed at construction and read through getPosition.
 */
package vip.jpark.app.common.event;

public class PositionEvent {

    private int position;

    public PositionEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
