/*
 * Drives the live room screen for RoomDetailView: each instance method sends one request through
 * ApiRequest or LiveRoomApi and hands the outcome to the view. Callbacks read the view through
 * viewOf when they run and skip the update when it is null. The thumb-up request used by enterRoom
 * is built once and reused, and its device id is cached in equipmentId after the first lookup.
 * Follow changes also show a toast and post FollowEvent and ResponseEvent on the event bus.
 */
package app.feedback.upload;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import vip.jpark.app.baseui.ui.base.IView;
import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.api.ContextApiCallback;
import app.live.event.FollowEvent;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.event.ResponseEvent;
import vip.jpark.app.common.uitls.DeviceIdUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.live.bean.ChangeProductReqBean;
import vip.jpark.app.live.utils.LiveRoomApi;
import vip.jpark.app.live.widget.liveroom.ItemReply;

public final class RoomDetailPresenter extends BasePresenter<RoomDetailView> implements RoomDetailContract {

    {
        // Runs before any method, so enterRoom always finds the request built. The field declared
        // below has no initializer of its own, which keeps this assignment. Adding one would
        // overwrite it, because field initializers and initializer blocks run in source order.
        ApiRequest request = ApiRequest.get("/acme-websocket/live/thumbUp");
        request.withoutErrorToast();
        thumbUpRequest = request;
    }

    private ApiRequest thumbUpRequest;

    /**
     * Room id from the first enterRoom call that found this field or equipmentId empty. It starts
     * empty, so the first call always fills it.
     */
    private String contentNumberId = "";

    /**
     * Device id sent as equipmentId with each thumb-up request. It is looked up again on any call
     * where it is still empty.
     */
    private String equipmentId = "";

    /**
     * Calls LiveRoomApi.closeRoom for the room; success and failure both end in showLikeFailure
     * when a view is attached.
     */
    public void cancelLike(String roomId) {
        LiveRoomApi.closeRoom(getContext(), roomId, new ContextApiCallback<Object>(getContext()) {
            @Override
            public void onError(Throwable t) {
                RoomDetailView viewOf = RoomDetailPresenter.viewOf(RoomDetailPresenter.this);
                if (viewOf != null) {
                    viewOf.showLikeFailure();
                }
            }

            @Override
            public void onSuccess(Object result) {
                RoomDetailView viewOf = RoomDetailPresenter.viewOf(RoomDetailPresenter.this);
                if (viewOf != null) {
                    viewOf.showLikeFailure();
                }
            }
        });
    }

    /**
     * Sends the room's new product list as shop ids and shows the goods the server returns. Each
     * shopId is unboxed, so none may be null; an empty list sends empty productIds.
     */
    public void changeProducts(String roomId, List<? extends GoodsModel> list) {
        ArrayList arrayList = new ArrayList();
        for (GoodsModel goodsModel : list) {
            // Turns the Long into its decimal text, so shopId 1024 becomes "1024".
            arrayList.add("" + goodsModel.shopId.longValue());
        }
        ChangeProductReqBean changeProductReqBean = new ChangeProductReqBean();
        changeProductReqBean.roomId = roomId;
        changeProductReqBean.productIds = arrayList;
        ApiRequest post = ApiRequest.post("/acme-websocket/live/changeProduct");
        post.setContext(getContext());
        post.setBodyObject(changeProductReqBean);
        post.execute(new BaseApiCallback<String>() {

            @Override
            public void onSuccess(String json) {
                // The response is taken as raw JSON text. Empty text or any parse exception gives
                // null, and the view still receives showProductChange(null), so it must handle a
                // null list.
                List list;
                try {
                    if (!TextUtils.isEmpty(json)) {
                        // GoodsListToken supplies the full generic type; with a plain List.class,
                        // Gson would build maps rather than GoodsModel objects.
                        list = (List) new Gson().fromJson(json, new GoodsListToken().getType());
                    } else {
                        list = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    list = null;
                }
                RoomDetailView viewOf2 = RoomDetailPresenter.viewOf(RoomDetailPresenter.this);
                if (viewOf2 != null) {
                    viewOf2.showProductChange(list);
                }
            }
        });
    }

    /**
     * followed is the current state, and the request asks for the opposite: false sends 1 with the
     * follow callback, true sends 0 with the unfollow one. For example, setFollow("c9", false)
     * toasts the follow message, posts FollowEvent(true) and posts a ResponseEvent with
     * {"followId":"c9","followVal":1}. Both callbacks pass followed unchanged to showFollowState.
     */
    public void setFollow(String contentNumberId, boolean followed) {
        LiveRoomApi.setContentNumberAttention(getContext(),contentNumberId,!followed?1:0,!followed ? new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                RoomDetailView viewOf = RoomDetailPresenter.viewOf(RoomDetailPresenter.this);
                if (viewOf != null) {
                    viewOf.showFollowState(Boolean.valueOf(followed));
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
                RoomDetailView viewOf = RoomDetailPresenter.viewOf(RoomDetailPresenter.this);
                if (viewOf != null) {
                    viewOf.showFollowState(Boolean.valueOf(followed));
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
     * Requests quick replies of type 1 with paging off, and shows them only when the result is
     * non-null.
     */
    public void loadQuickReplies() {
        ApiRequest request = ApiRequest.post("acme-app-web-api/quickReply/listQuickReply");
        request.addParam("replyType", Integer.valueOf(1));
        request.addParam("usePage", Boolean.valueOf(false));
        request.execute(new BaseApiCallback<List<ItemReply>>() {
            @Override
            public void onSuccess(List<ItemReply> result) {
                if (result != null) {
                    RoomDetailView viewOf = RoomDetailPresenter.viewOf(RoomDetailPresenter.this);
                    if (viewOf != null) {
                        viewOf.showQuickReplies(result);
                    }
                }
            }
        });
    }

    /**
     * Fetches one room by id; a null result leaves the view unchanged.
     */
    public void loadRoomDetail(String roomId) {
        ApiRequest request = ApiRequest.get("/acme-appstore-web-api/liveroom/getRoomByid");
        request.setContext(getContext());
        request.addParam("roomId", roomId);
        request.execute(new BaseApiCallback<LiveRoomData>() {
            @Override
            public void onSuccess(LiveRoomData result) {
                if (result != null) {
                    RoomDetailView viewOf = RoomDetailPresenter.viewOf(RoomDetailPresenter.this);
                    if (viewOf != null) {
                        viewOf.showRoomInfo(result);
                    }
                }
            }
        });
    }

    /**
     * Unlike the other loaders, this one forwards the result even when it is null. The raw List
     * cast lets the wildcard list fit showRoomGoods, which takes List<GoodsModel>.
     */
    public void loadRoomGoodsList(String roomId) {
        LiveRoomApi.findProductList(getContext(),roomId,new BaseApiCallback<List<? extends GoodsModel>>() {

            @Override
            public void onSuccess(List<? extends GoodsModel> result) {
                RoomDetailView viewOf = RoomDetailPresenter.viewOf(RoomDetailPresenter.this);
                if (viewOf != null) {
                    viewOf.showRoomGoods((List) result);
                }
            }
        });
    }

    /**
     * Sends a thumb-up request for the room with the cached device id. For example,
     * enterRoom("r1") on a fresh presenter looks up the device id and stores "r1". A later
     * enterRoom("r2") skips the lookup and keeps contentNumberId as "r1", yet passes "r2" to
     * addParam as roomId.
     */
    public void enterRoom(String id) {
        // the device id is looked up once and then reused
        if (TextUtils.isEmpty(this.contentNumberId) || TextUtils.isEmpty(this.equipmentId)) {
            IView view = this.mView;
            // With no view attached, the lookup receives a null context.
            String deviceId = DeviceIdUtils.getDeviceId(view != null ? view.getContext() : null);
            this.equipmentId = deviceId;
            this.contentNumberId = id;
        }
        ApiRequest request = this.thumbUpRequest;
        request.setContext(getContext());
        request.addParam("roomId", id);
        request.addParam("equipmentId", this.equipmentId);
        request.execute(new RoomEnterCallback());
    }

    /**
     * Calls LiveRoomApi.startLiveRoom for the room. Success maps to showExitSuccess and failure to
     * showLikeSuccess, each only when a view is attached.
     */
    public void exitRoom(String rooomId) {
        LiveRoomApi.startLiveRoom(getContext(),rooomId,new ContextApiCallback<Object>(getContext()) {

            @Override
            public void onError(Throwable t) {
                RoomDetailView viewOf = RoomDetailPresenter.viewOf(RoomDetailPresenter.this);
                if (viewOf != null) {
                    viewOf.showLikeSuccess();
                }
            }

            @Override
            public void onSuccess(Object result) {
                RoomDetailView viewOf = RoomDetailPresenter.viewOf(RoomDetailPresenter.this);
                if (viewOf != null) {
                    viewOf.showExitSuccess();
                }
            }
        });
    }

    /**
     * Static accessor the anonymous callbacks use to read mView at the moment they run; callers
     * null-check the result.
     */
    public static final RoomDetailView viewOf(RoomDetailPresenter presenter) {
        return presenter.mView;
    }
}
