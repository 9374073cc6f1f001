/*
 * Callback tied to one hot-live adapter and one live room. A result is cast to LiveNavigator and
 * handed to the adapter's jumpToRoom together with the stored room. An empty callback passes this
 * listener to CallbackDispatcher.dispatch.
 */
package vip.jpark.app.mall.adapter;

import app.service.LiveNavigator;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;

import vip.jpark.app.common.bean.LiveRoomData;

public final class HotLiveListener implements ServiceCallback {

    private final HotLiveAdapter adapter;
    private final LiveRoomData liveRoomData;

    public HotLiveListener(HotLiveAdapter adapter, LiveRoomData liveRoomData) {
        this.adapter = adapter;
        this.liveRoomData = liveRoomData;
    }

    @Override
    public void onEmpty() {
        CallbackDispatcher.dispatch(this);
    }

    @Override
    public final void onResult(Object o) {
        // A result that is not a LiveNavigator throws ClassCastException here.
        adapter.jumpToRoom(liveRoomData, (LiveNavigator) o);
    }
}
