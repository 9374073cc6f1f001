package vip.jpark.app.live.widget.timepicker;

/**
 * Listener for a change of the selected item of a LiveWheelView.
 */
public interface OnWheelChangedListener {
    /**
     * Called when the wheel scrolls to another item.
     *
     * @param wheelView the wheel
     * @param oldIndex  index selected before
     * @param newIndex  index selected now
     */
    void onWheelChanged(LiveWheelView wheelView, int oldIndex, int newIndex);
}
