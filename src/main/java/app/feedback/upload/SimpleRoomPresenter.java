/*
 * Presenter for RoomView that loads a room by id, loads quick replies, sends the thumb-up request
 * on entering and toggles following. Callbacks read the view through viewOf and skip the update
 * when it is null. The thumb-up request is built once and reused, and the device id it sends is
 * cached after the first lookup. A follow change also shows a toast and posts FollowEvent and
 * ResponseEvent on the event bus.
 */
package app.feedback.upload;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.List;

import com.google.gson.JsonObject;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.live.event.FollowEvent;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.event.ResponseEvent;
import vip.jpark.app.common.uitls.DeviceIdUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.live.utils.LiveRoomApi;
import vip.jpark.app.live.widget.liveroom.ItemReply;

public final class SimpleRoomPresenter extends BasePresenter<RoomView> implements RoomPresenterContract {

    {
        // Built once per presenter. The field below has no initializer, so this assignment is kept
        // rather than reset.
        ApiRequest request = ApiRequest.get("/acme-websocket/live/thumbUp");
        request.withoutErrorToast();
        thumbUpRequest = request;
    }

    private ApiRequest thumbUpRequest;

    /**
     * Cached device id sent as equipmentId; it is fetched again on any call where it or roomId is
     * empty.
     */
    private String deviceId = "";

    /**
     * Room id from the first enterSimpleRoom call that filled the cache; later calls leave it as
     * it is.
     */
    private String roomId = "";

    /**
     * Each call passes the given id to addParam, not the cached roomId. For example,
     * enterSimpleRoom("r1") then enterSimpleRoom("r2") does one device id lookup; roomId stays
     * "r1" while the second request is given "r2".
     */
    @SuppressLint("CheckResult")
    public void enterSimpleRoom(String id) {
        // the device id is looked up once and then reused
        if (TextUtils.isEmpty(this.roomId) || TextUtils.isEmpty(this.deviceId)) {
            String deviceId = DeviceIdUtils.getDeviceId(getContext());
            this.deviceId = deviceId;
            this.roomId = id;
        }
        ApiRequest request = this.thumbUpRequest;
        request.setContext(getContext());
        request.addParam("roomId", id);
        request.addParam("equipmentId", this.deviceId);
        request.execute(new SimpleEnterCallback());
    }

    /**
     * followed is the current state: false sends 1 with the follow callback, true sends 0 with the
     * unfollow one. On success, each callback shows followed unchanged via showFollowStatus, shows
     * a toast, and posts FollowEvent plus a ResponseEvent whose JSON holds followId and followVal
     * 1 or 0.
     */
    public void setSimpleFollow(String contentNumberId, boolean followed) {
        LiveRoomApi.setContentNumberAttention(getContext(),contentNumberId,!followed?1:0,!followed ? new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                RoomView viewOf = SimpleRoomPresenter.viewOf(SimpleRoomPresenter.this);
                if (viewOf != null) {
                    viewOf.showFollowStatus(Boolean.valueOf(followed));
                }
                ToastUtils.show("关注成功");
                EventBusUtils.post(new FollowEvent(true));

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("followId", contentNumberId);
                jsonObject.addProperty("followVal", 1);
                EventBusUtils.post(new ResponseEvent(jsonObject));
            }
        } : new BaseApiCallback<Object>() {

            @Override
            public void onSuccess(Object result) {
                RoomView viewOf = SimpleRoomPresenter.viewOf(SimpleRoomPresenter.this);
                if (viewOf != null) {
                    viewOf.showFollowStatus(Boolean.valueOf(followed));
                }
                ToastUtils.show("已取消关注");
                EventBusUtils.post(new FollowEvent(false));

                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("followId", contentNumberId);
                jsonObject.addProperty("followVal", 0);
                EventBusUtils.post(new ResponseEvent(jsonObject));
            }
        });
    }

    /**
     * Requests quick replies of type 1 with paging off; a null result is ignored.
     */
    public void loadSimpleReplies() {
        ApiRequest request = ApiRequest.post("acme-app-web-api/quickReply/listQuickReply");
        request.addParam("replyType", Integer.valueOf(1));
        request.addParam("usePage", Boolean.valueOf(false));
        request.execute(new BaseApiCallback<List<ItemReply>>() {
            @Override
            public void onSuccess(List<ItemReply> result) {
                if (result != null) {
                    RoomView viewOf = SimpleRoomPresenter.viewOf(SimpleRoomPresenter.this);
                    if (viewOf != null) {
                        viewOf.showReplies(result);
                    }
                }
            }
        });
    }

    /**
     * Fetches one room by id; a null result leaves the view unchanged.
     */
    public void loadSimpleRoom(String roomid) {
        ApiRequest request = ApiRequest.get("/acme-appstore-web-api/liveroom/getRoomByid");
        request.setContext(getContext());
        request.addParam("roomId", roomid);
        request.execute(new BaseApiCallback<LiveRoomData>() {
            @Override
            public void onSuccess(LiveRoomData result) {
                if (result != null) {
                    RoomView viewOf = SimpleRoomPresenter.viewOf(SimpleRoomPresenter.this);
                    if (viewOf != null) {
                        viewOf.showRoomDetail(result);
                    }
                }
            }
        });
    }

    /**
     * Lets the anonymous callbacks read mView at the time they run; callers null-check the result.
     */
    public static final RoomView viewOf(SimpleRoomPresenter simpleRoomPresenter) {
        return simpleRoomPresenter.mView;
    }
}
