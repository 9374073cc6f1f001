/*
 * Keeps one process-wide websocket for a live room's goods messages and decides when it is reused,
 * reconnected or replaced. buildUrl derives the socket address from the configured site URL.
 * connect compares that address with the stored one: a new address closes and replaces the socket,
 * and the same address reuses it. toggleConnection ties the socket to the floating window's
 * display mode and routes goods events to a GoodsCallback that forwards each one to GoodsActions.
 * reconnect lets other code, such as the player presenter after a network flag, run connect again
 * with the last address.
 */
package vip.jpark.app.live.utils;

import android.text.TextUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import app.config.UrlConfig;

import app.player.callback.GoodsActions;
import app.player.callback.GoodsCallback;

import org.greenrobot.eventbus.EventBus;

import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.event.PlayerEvent;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.live.bean.DisplayMode;
import vip.jpark.app.live.widget.LiveView;

public class LiveSocketHelper {

    private static LiveSocketHelper instance;

    /**
     * Created on the first call, and the same instance is returned after that.
     */
    public static LiveSocketHelper getInstance() {
        if (instance == null) {
            instance = new LiveSocketHelper();
        }
        return instance;
    }

    private LiveWebSocket socket; // 选品信息长连接
    /**
     * The last address passed to connect; because it starts empty, the first call with a non-empty
     * address always builds a new socket.
     */
    private String url = "";

    private LiveSocketHelper() {}

    /**
     * Fills the two placeholders of the base address, so roomId "12" and sid "a" give a path
     * ending in /soket/12/a.
     */
    public static String buildUrl(String roomId, String sid) {
        String url = getBaseUrl();
        url = url.replace("{roomid}", roomId);
        url = url.replace("{sid}", sid);
        return url;
    }

    private void createSocket() {
        // With an empty address nothing is built; a malformed one only prints the stack trace, and
        // socket is not assigned.
        if (TextUtils.isEmpty(url)) return;
        try {
            URI uri = new URI(url);
            socket = new LiveWebSocket(uri);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    private static String getBaseUrl() {
        String siteUrl = UrlConfig.getSiteUrl();
        // Drops the last character, so a site URL ending in a slash loses it before the path is
        // appended.
        siteUrl = siteUrl.substring(0, siteUrl.length() - 1);
        siteUrl = siteUrl.replaceFirst("https", "ws");
        // After the previous line an https URL already starts with ws, so this line only changes
        // plain http; https becomes ws, not wss.
        siteUrl = siteUrl.replaceFirst("http", "ws");
        siteUrl = String.format("%s/jf-jpark-websocket/soket/{roomid}/{sid}", siteUrl);
        return siteUrl;
    }

    public void toggleConnection() {
        FloatWindowManager instance = FloatWindowManager.getInstance();
        // WINDOW and any other mode that is not NORMAL count as a window here.
        boolean isWindow = (instance.getDisplayMode() != DisplayMode.NORMAL);
        if (isWindow) {
            // 小窗口的情况下，mini浮窗可以更新
            if (socket == null) return;
            socket.setCallback(listener);
        } else {
            if (socket == null) return;
            // The socket is closed rather than dropped, so a later connect with the same address
            // takes the reconnect branch.
            socket.close();
            socket.setCallback(null);
        }
    }

    /**
     * Each method passes this callback itself as the first argument to GoodsActions.
     */
    private GoodsCallback listener = new GoodsCallback() {
        @Override
        public void onLoad() {
            GoodsActions.hideGoods(this);
        }

        @Override
        public void onIndex(int index) {
        }

        @Override
        public void onId(String id) {
            GoodsActions.hideGoodsById(this, id);
        }

        @Override
        public void onIdAndName(String liveRoomId,String liveRoomName) {
            EventBus.getDefault().post(new PlayerEvent());
            Logger.logInfo("小窗口---关闭直播间");
            FloatWindowManager instance = FloatWindowManager.getInstance();
            // Only WINDOW mode shows the tip, which is narrower than the non-NORMAL check in
            // toggleConnection.
            boolean isWindow = (instance.getDisplayMode() == DisplayMode.WINDOW);
            if (isWindow) {
                LiveView window = instance.getLiveView();
                if (window.player != null) {
                    window.showTip();
                }
            }
        }

        @Override
        public void onGoodsList(String appRoomId, List<GoodsModel> goodsList) {
            GoodsActions.showGoodsList(this, appRoomId, goodsList);
        }

        @Override
        public void onClear() {
            GoodsActions.showGoods(this);
        }

        @Override
        public void onRemove(String id) {
            GoodsActions.refreshGoods(this, id);
        }

        @Override
        public void onRemoveAt(String appRoomId, String id) {
        }

        @Override
        public void onSelect(String id) {
            GoodsActions.showGoodsById(this, id);
        }
    };

    public void connect(String url) {
        try {
            if (!this.url.equals(url)) {
                // url不相同，重新建立
                if (socket != null) {
                    if (!socket.isClosed()) {
                        socket.close();
                    }
                    socket = null;
                }
                this.url = url;
                createSocket();
                socket.connect();
            } else {
                // This branch assumes a socket already exists for the stored address.
                if (socket.isOpen()) {
                    // 已连接成功了不需要重连
                    return;
                }
                if (socket.isClosed()) {
                    // 已关闭，重连
                    socket.reconnect();
                } else {
                    // 新连接
                    socket.connect();
                }
            }
        } catch (Exception e) {
            // Any exception thrown while closing, creating or connecting is printed here, so
            // callers never see a failure.
            e.printStackTrace();
        }
    }

    public void setListener(GoodsCallback callback) {
        // Without a socket the callback is dropped, so this only takes effect after connect has
        // built one.
        if (socket != null) {
            socket.setCallback(callback);
        }
    }

    public void reconnect() {
        // Needs an earlier connect; it then always goes through the same-address branch of
        // connect.
        if (socket == null) return;
        if (TextUtils.isEmpty(url)) return;
        connect(url);
    }
}
