/*
 * WebSocket client that parses each incoming text message as JSON and routes it by its "method"
 * field to a GoodsCallback method on the UI thread. Every message must carry "method" and
 * "roomid", and the fields specific to each method are read on the socket thread before posting.
 * Messages that arrive before setCallback is called are logged and dropped. The callback is
 * checked again inside each posted Runnable because it can change between posting and running.
 */
package vip.jpark.app.live.utils;

import android.text.TextUtils;
import android.util.Log;

import app.player.callback.GoodsCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.List;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.ThreadUtils;

public class LiveWebSocket extends WebSocketClient {
    /**
     * Shared by all instances and used only to parse text into a JSON tree; typed deserialization
     * uses a new Gson instead.
     */
    private static JsonParser gson = new JsonParser();

    /**
     * Written by setCallback and read on both the socket thread and the UI thread, with no
     * synchronization.
     */
    private GoodsCallback callback;

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.d("LiveWebSocket::::", "onClose");
    }
    public LiveWebSocket(URI serverURI) {
        // Uses the RFC 6455 handshake draft. Constructing the client does not connect;
        // WebSocketClient's connect must be called separately.
        super(serverURI, new Draft_6455());

    Log.d("LiveWebSocket::::", "constructor");
}

    @Override
    public void onError(Exception ex) {
        Log.d("LiveWebSocket::::", "onError");
        ex.printStackTrace();
    }

    @Override
    public void onMessage(final String message) {
        // Messages are not buffered while no callback is set; they are lost.
        if (callback == null)  {
            Logger.logInfo("没有设置回调");
            return;
        }
        Log.d("LiveWebSocket::::", "onMessage:" + message);
        JsonObject msg = null;
        String method = "";
        String roomId = "";
        try {
            msg = gson.parse(message).getAsJsonObject();
            // A missing "method" or "roomid" throws on get(...).getAsString(); the outer catch
            // swallows it and the message is ignored.
            method = msg.get("method").getAsString();
            roomId = msg.get("roomid").getAsString();
            // Final copy so the anonymous Runnables below can capture the room id.
            final String roomId1 = roomId;
            switch (method){
                // The "msg" text goes to onRemove.
                case "shopping":
                    final String msg1 = msg.get("msg").getAsString();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onRemove(msg1);
                            }
                        }
                    });
                    break;
                // "closeRoom" passes the room id and "msg" to onIdAndName, the same callback used
                // below for an unknown stream status.
                case "closeRoom":
                    final String msg2 = msg.get("msg").getAsString();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onIdAndName(roomId1, msg2);
                            }
                        }
                    });
                    break;
                // Both cases deliver the full product list. A parse failure is caught here, so it
                // is logged without reaching the outer catch.
                case "changeProduct":
                case "topProduct": //置顶商品
                    try {
                        // Deserialized on the socket thread, so only the finished list crosses to
                        // the UI thread.
                        List<GoodsModel> goods = new Gson().fromJson(msg.get("products"), new TypeToken<List<GoodsModel>>() {}.getType());
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    Log.d("LiveWebSocket::::", "constructor");
                                    callback.onGoodsList(roomId1, goods);
                                }
                            }
                        });
                    } catch (Exception e) {
                        try{
                        Logger.logInfo(e.toString());
                        e.printStackTrace();}catch (Exception e1){e1.printStackTrace();}

                    }
                    break;
                case "online":
                case "outline":
                    // "online" and "outline" both carry the current total count, e.g. 12, which is
                    // passed as-is.
                    final int onlineCount = msg.get("onlineCount").getAsInt();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onIndex(onlineCount);
                            }
                        }
                    });
                    break;
                case "addLiveAttention":
                    final String msg3 = msg.get("msg").getAsString();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onId(msg3);
                            }
                        }
                    });
                    break;
                case "thumbUp": // 点赞
                    final String msg4 = msg.get("thumbUpNumber").getAsString();
                    // An empty value or the literal text "null" ends handling with no callback.
                    if (TextUtils.isEmpty(msg4) || "null".equals(msg4)) {
                        return;
                    }
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onRemoveAt(roomId1, msg4);
                            }
                        }
                    });
                    break;
                case "checkLiveStreamsOnline":
                     String liveStreamsOnline = msg.get("liveStreamsOnline").getAsString();
                     // "0" calls onLoad and "1" calls onClear. Any other value calls onIdAndName
                     // with the room id and an empty message.
                     switch (liveStreamsOnline){
                         case "0":
                             ThreadUtils.runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                     if (callback != null) {
                                         callback.onLoad();
                                     }
                                 }
                             });
                             break;
                         case "1":
                             ThreadUtils.runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                     if (callback != null) {
                                         callback.onClear();
                                     }
                                 }
                             });
                             break;
                         default:
                             ThreadUtils.runOnUiThread(new Runnable() {
                                 @Override
                                 public void run() {
                                     if (callback != null) {
                                         callback.onIdAndName(roomId1,"");
                                     }
                                 }
                             });
                             break;
                     }
                    break;
                case "liveRoomAnnouce":  // 房间公告
                    // Announcements read "content", not "msg".
                    final String annouce = msg.get("content").getAsString();
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSelect(annouce);
                            }
                        }
                    });
                    // A method not listed here matches no case and is ignored silently.
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.d("LiveWebSocket::::", "onOpen");
    }

    /**
     * Can be set at any time; setting null stops delivery, including for Runnables already posted.
     */
    public void setCallback(GoodsCallback callback) {
        this.callback = callback;
    }
}
