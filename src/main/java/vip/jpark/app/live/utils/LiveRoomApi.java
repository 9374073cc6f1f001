/*
 * Wraps the live-room and content-number server endpoints as static helpers, with no state of
 * their own. Each method builds one ApiRequest (GET or POST), binds the caller's Context, and
 * attaches query, path or body data. It then executes the request with either the caller's
 * callback or an internal one that only logs or toasts. Some calls read the current user's id,
 * nickname or shop name from UserCache, so they reflect whoever is logged in at call time. No call
 * order between the methods is required by this code.
 */
package vip.jpark.app.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequest;
import app.api.BaseApiCallback;
import app.api.EmptyPlaceholder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import vip.jpark.app.common.uitls.DisplayUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.live.bean.AnchorInfo;
import vip.jpark.app.live.bean.ChatMsgReq;
import vip.jpark.app.live.bean.LiveRoomMuteReq;

public class LiveRoomApi extends EmptyPlaceholder {

    //获取主播自己的直播间列表
    public static <T> void getOwnerLiveRoom(Context context, int page, BaseApiCallback<T> callback) {

        ApiRequest request = ApiRequest.post("jf-jpark-appstore-web-api/liveroom/getOwerLiveRoom");
        request.setContext(context);
        request.addParam("isLiving", -1);
        // The page number goes out unchanged as "start", with a fixed page size of 10 and isLiving
        // fixed at -1; for example, page 2 sends start=2, length=10.
        request.addParam("start", page);
        request.addParam("length", 10);
        request.execute(callback);

    }


    //用户关注
    public static <T> void setContentNumberAttention(Context context, String contentNumberId, int attentionStatus,
                                                     BaseApiCallback<T> callback) {

        ApiRequest request =
                ApiRequest.get("/jf-jpark-appstore-web-api/contentNumber/contentNumberOperatingAttention");
        request.addParam("contentNumberId", contentNumberId);
        // attentionStatus is forwarded unchanged, so the caller decides which status value the
        // server receives.
        request.addParam("attentionStatus", attentionStatus);
        request.setContext(context);
        request.execute(callback);

    }

    //商品加入到直播房间时 查询处理
    public static <T> void checkShopGoodsExists(Context context, String roomId, long productId, BaseApiCallback<T> callback) {

        ApiRequest request = ApiRequest.get("jf-jpark-appstore-web-api/liveroom/checkShopGoodsExistsInLivingRoom");
        request.setContext(context);
        request.addParam("roomId", roomId);
        request.addParam("productId", productId);
        request.execute(callback);
    }

    //发送弹幕到服务器
    public static void sendChatMessage(Context context, String roomId, String chatContent) {

        // A single message is wrapped in a list, so Gson serializes it as a JSON array with one
        // element; the array goes out as a raw JSON body rather than as form parameters.
        ArrayList<ChatMsgReq> chatMsgReqs = new ArrayList<>();
        ChatMsgReq chatMsgReq = new ChatMsgReq();
        chatMsgReq.roomId = roomId;
        chatMsgReq.userId = UserCache.getInstance().getUserId();
        // chatTime is the current epoch time in milliseconds, sent as a string.
        chatMsgReq.chatTime = System.currentTimeMillis() + "";
        String userName = UserCache.getInstance().getUserNickName();
        // TextUtils.isEmpty covers both null and "", so a user without a nickname is shown under
        // their shop name.
        if (TextUtils.isEmpty(userName)) {
            userName = UserCache.getInstance().getShopName();
        }
        chatMsgReq.userName = userName;

        chatMsgReq.chatContent = chatContent;
        chatMsgReqs.add(chatMsgReq);
        RequestBody requestBody =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(chatMsgReqs));
        ApiRequest request = ApiRequest.post("jf-jpark-appstore-web-api/liveroom/addRoomChat");
        request.setContext(context);
        request.setBody(requestBody);
        // Fire-and-forget: error toasts are suppressed and the internal callback only logs
        // success, so the caller is never told whether the message was stored.
        request.withoutErrorToast();
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object rawData) {
                Logger.logInfo("添加聊天记录到服务器成功");
            }
        });
    }

    //禁言用户
    public static void muteUser(Context context, String roomId, String chatRoomId, String muteName, String operatorAccId,
                                String muteAccId, String status) {

        // The mute request is sent as a JSON object body, with status passed through as a string.
        // The outcome is reported only through toasts, because this method takes no callback.
        LiveRoomMuteReq button = new LiveRoomMuteReq();
        button.roomId = roomId;
        button.chatRoomId = chatRoomId;
        button.muteName = muteName;
        button.operatorAccId = operatorAccId;
        button.muteAccId = muteAccId;
        button.status = status;
        ApiRequest request = ApiRequest.post("jf-jpark-appstore-web-api/liveroom/temporaryMute");
        request.setContext(context);
        request.setBodyObject(button);
        request.execute(new BaseApiCallback<Object>() {
            @Override
            public void onError(Throwable t) {
                ToastUtils.show("禁言失败");
            }

            @Override
            public void onSuccess(Object rawData) {
                ToastUtils.show("禁言成功");
            }
        });
    }

    //保存直播间商品
    public static <T> void saveLiveRoomProducts(Context context, String roomId, List<String> productIds,
                                                BaseApiCallback<T> callback) {

        ApiRequest request = ApiRequest.post("jf-jpark-appstore-web-api/liveroom/saveLiveRoomProduct");
        request.setContext(context);
        // withLoading shows a loading indicator while the product list is saved; the whole
        // productIds list is passed as one parameter.
        request.withLoading();
        request.addParam("roomId", roomId);
        request.addParam("productIds", productIds);
        request.execute(callback);
    }

    //添加直播关注
    public static <T> void addLiveAttention(Context context, String roomId, BaseApiCallback<T> callback) {

        ApiRequest request = ApiRequest.get("jf-jpark-websocket/live/addLiveAttention");
        request.addParam("roomId", roomId);
        // custName comes from the cached shop name, not the nickname used for chat messages.
        request.addParam("custName", UserCache.getInstance().getShopName());
        request.setContext(context);
        request.execute(callback);
    }

    //获取直播所有分类
    public static <T> void getAllCategories(Context context, BaseApiCallback<T> callback) {

        ApiRequest request = ApiRequest.get("jf-jpark-appstore-web-api/liveroom/getAllCategory");
        // Category loading fails silently; any error reaches only the callback.
        request.withoutErrorToast();
        request.setContext(context);
        request.execute(callback);
    }

    //保存内容号
    public static <T> void saveContentNumber(Context context, AnchorInfo anchorInfo, BaseApiCallback<T> callback) {

        ApiRequest request = ApiRequest.post("jf-jpark-app-web-api/shopUserRole/saveContentNumber");
        request.setContext(context);
        request.setBodyObject(anchorInfo);
        request.execute(callback);
    }

    /**
     * 关闭房间
     */
    public static <T> void closeRoom(Context context, String roomId, BaseApiCallback<T> callback) {

        ApiRequest request = ApiRequest.get("/jf-jpark-websocket/live/closeRoom");
        request.setContext(context);
        request.addParam("roomId", roomId);
        // Error toasts are turned off, so a failed close is visible only through the callback.
        request.setShowErrorToast(false);
        request.execute(callback);
    }

    //获取直播间商品列表
    public static <T> void findProductList(Context context, String roomId, BaseApiCallback<T> callback) {

        ApiRequest request = ApiRequest.get("jf-jpark-appstore-web-api/liveroom/findProductList/{roomId}");
        // Fills the {roomId} placeholder in the path above, rather than adding a query parameter.
        request.addPathParam("roomId", roomId);
        request.setContext(context);
        request.execute(callback);
    }

    //查询内容号信息
    public static <T> void queryContentByShopUser(Context context, String oldRoomId, BaseApiCallback<T> callback) {

        ApiRequest request = ApiRequest.get("jf-jpark-app-web-api/shopUserRole/queryContentByShopUser");
        // A null or empty oldRoomId is sent as "", so the roomId parameter is always present.
        request.addParam("roomId", TextUtils.isEmpty(oldRoomId) ? "" : oldRoomId);
        request.setContext(context);
        request.execute(callback);
    }

    /**
     * Picks the display name sent when joining a room. A logged-in user sends their shop name
     * masked to its first and last characters: "Alice" has length 5, so replace(1, 4, "****")
     * gives "A****e", while a name of two characters or fewer is sent unchanged. A guest sends the
     * name from DisplayUtils.getGuestName.
     */
    public static <T> void enterShoppingRoom(Context context, String roomId, BaseApiCallback<T> callback) {

        String shopName;
        if (UserCache.getInstance().isLoggedIn()) {
            shopName = UserCache.getInstance().getShopName();
            // 已登录时昵称只保留首尾字符，中间打码
            StringBuilder sb = new StringBuilder(shopName);
            if (sb.length() > 2) {
                shopName = sb.replace(1, shopName.length() - 1, "****").toString();
            }
        } else {
            shopName = DisplayUtils.getGuestName(context);
        }

        //进入直播间
        ApiRequest request = ApiRequest.get("/jf-jpark-websocket/live/shopping");
        request.setContext(context);
        request.addParam("roomId", roomId);
        request.addParam("nickname", shopName);
        // Join failures skip the error toast and are handled only by the callback.
        request.setShowErrorToast(false);
        request.execute(callback);
    }

    /**
     * Uses the default error handling, unlike closeRoom and enterShoppingRoom, which suppress the
     * error toast.
     */
    public static <T> void startLiveRoom(Context context, String roomId, BaseApiCallback<T> callback) {

        ApiRequest request = ApiRequest.get("/jf-jpark-appstore-web-api/liveroom/startLiveRoom");
        request.addParam("roomId", roomId);
        request.setContext(context);
        request.execute(callback);
    }
}
