/*
 * Loads live rooms filtered by category and live status, 20 per request, and shows them in
 * LiveRoomsView. One ApiRequest is built per presenter and reused for every call. The subscription
 * of the latest call is kept, so the next call can dispose of it before starting. An empty
 * response and a failure both reach the view as showLiveRooms(null).
 */
package app.feedback.upload;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.live.bean.LiveRoomListRespBean;

public final class LiveRoomsPresenter extends BasePresenter<LiveRoomsView> implements LiveRoomsContract {

    private ApiRequest roomListRequest;

    /**
     * Subscription of the most recent request, set in onSubscribe; it is null until the first
     * request subscribes.
     */
    private Disposable disposable;

    {
        // Built once in an instance initializer, so every loadLiveRooms call goes through this
        // same request object.
        ApiRequest request = ApiRequest.post("acme-appstore-web-api/liveroom/getLiveRoomList");
        roomListRequest = request;
    }

    public void loadLiveRooms(String isLiving, String categoryId, int start) {
        Logger.logInfo("count------");
        Map<String, Object> map = new HashMap<>();
        map.put("categoryId", categoryId);
        map.put("isLiving", isLiving);
        map.put("start", start);
        map.put("length", 20);
        // cancel the previous request that is still running
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        ApiRequest request = roomListRequest;
        request.setContext(getContext());
        request.setBodyObject(map);
        request.execute(new BaseApiCallback<LiveRoomListRespBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                LiveRoomsPresenter.this.disposable = disposable;
            }

            @Override
            public void onSuccess(LiveRoomListRespBean result) {
                if (result != null && result.data != null) {
                    mView.showLiveRooms(result.data);
                } else {
                    onError(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.showLiveRooms(null);
            }
        });
    }
}
