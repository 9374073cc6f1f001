package app.service.callback;

/**
 * 回调事件分发器
 */
public final class CallbackDispatcher {

    /**
     * 分发回调事件
     *
     * @param callback 回调接口
     */
    public static void dispatch(ServiceCallback callback) {

    }
}
