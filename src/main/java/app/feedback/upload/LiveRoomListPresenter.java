/*
 * Loads one page of live rooms for a user by POSTing a JSON body to the room list endpoint, then
 * forwards the room list to LiveRoomListView. A null response reaches the view as
 * showRoomList(null), and a failed request calls showError instead.
 */
package app.feedback.upload;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.JsonObject;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.live.bean.LiveRoomListRespBean;

public class LiveRoomListPresenter extends BasePresenter<LiveRoomListView> implements LiveRoomListContract {
    public void loadRoomList(String userId , int start) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("start", start);
        // The page size is fixed at 10. For start 20 and user "u1", the body is
        // {"start":20,"length":10,"isShowClose":"0","userId":"u1"}.
        jsonObject.addProperty("length", 10);
        jsonObject.addProperty("isShowClose", "0");
        jsonObject.addProperty("userId", userId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        ApiRequest request = ApiRequest.post("acme-appstore-web-api/liveroom/getLiveRoomList");
        request.setContext(getContext());
        request.setBody(body);
        request.execute(new BaseApiCallback<LiveRoomListRespBean>() {
            @Override
            public void onSuccess(LiveRoomListRespBean result) {
                if (result != null) {
                    mView.showRoomList(result.data);
                } else {
                    mView.showRoomList(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.showError();
            }
        });
    }
}
