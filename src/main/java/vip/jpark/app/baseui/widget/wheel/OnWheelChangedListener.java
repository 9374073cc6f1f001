package vip.jpark.app.baseui.widget.wheel;

/**
 * 滚轮选择框中数据改变的监听.
 *
 */
public interface OnWheelChangedListener {
    /**
     * 当滚动到其它的数据上时，回调这个方法
     *
     * @param wheelView  WheelView
     * @param oldIndex 原数据下标
     * @param newIndex 新数据下标
     */
    void onWheelChanged(WheelView wheelView, int oldIndex, int newIndex);
}
