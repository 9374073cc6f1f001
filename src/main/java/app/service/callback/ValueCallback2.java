/*
 * Generic callback that hands one value of type T to onValue.
 */
package app.service.callback;

public interface ValueCallback2<T> {
    /**
     * 支持返回值的回调
     */
    void onValue(T data);
}
