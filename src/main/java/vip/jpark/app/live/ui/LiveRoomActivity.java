/*
 * Abstract base screen for a live room that reads its LiveRoomData from the launching intent and
 * drives a room detail presenter created in onCreate. The final initLiveRoom builds the pager
 * view, then the chat, then the shown product, and then calls the subclass hook. Presenter results
 * come back through the RoomDetailView methods, and pushes from the shared socket helper arrive in
 * socketListener. Both update roomData, currentGoods and the controller view. EventBus subscribers
 * reload room detail, rebuild chat or show closing dialogs, and the productUpdated flag keeps a
 * pushed product from being overwritten by later room detail.
 */
package vip.jpark.app.live.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import ui.system.bar.NavigationHeightUtil;

import java.util.ArrayList;
import java.util.List;

import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.player.callback.ActionCallback;
import app.player.callback.GoodsCallback;
import app.player.callback.ProgressListener;
import app.feedback.upload.RoomDetailPresenter;
import app.feedback.upload.RoomDetailView;
import app.api.BaseApiCallback;
import app.config.UrlConfig;
import app.route.RouteNavigator;
import app.resource.LayoutIds;
import app.resource.ViewIds;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.bean.ContentNumberDto;
import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.LoginExpireData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.event.FollowEvent;
import vip.jpark.app.common.event.LogoutEvent;
import vip.jpark.app.common.event.NetworkEvent;
import vip.jpark.app.common.event.PlayerEvent;
import vip.jpark.app.common.event.UpdateEvent;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.Platform;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.StatusBarHelper;
import vip.jpark.app.live.adapter.TextHolder;
import vip.jpark.app.live.utils.LiveClosedDialog;
import vip.jpark.app.live.utils.LiveRoomApi;
import vip.jpark.app.live.utils.LiveRouter;
import vip.jpark.app.live.utils.LiveShareHelper;
import vip.jpark.app.live.utils.LiveSocketHelper;
import vip.jpark.app.live.utils.ChatRoomManager;
import vip.jpark.app.live.widget.LiveView;
import vip.jpark.app.live.widget.LiveChatWidget;
import vip.jpark.app.live.widget.LivePagerView;
import vip.jpark.app.live.widget.dialog.MoreGoodsDialog;
import vip.jpark.app.live.widget.liveroom.ItemReply;
import vip.jpark.app.live.widget.liveroom.LiveRoomControllerView;
import vip.jpark.app.live.widget.liveroom.LiveRoomInputHelper;
import vip.jpark.app.live.widget.liveroom.LiveRoomInputController;
import vip.jpark.app.live.widget.liveroom.ReplySelectListener;
import app.live.event.ReplyEvent;
import app.live.event.RoomEvent;
import app.live.event.GoodsEvent;
import app.live.event.ShareEvent;
import app.live.event.TextEvent;

/**
 * Base activity for a live room.
 */
public abstract class LiveRoomActivity extends BaseMvpActivity implements RoomDetailView, ReplySelectListener, LiveRoomInputController, ProgressListener {

    /**
     * Defaults to true and selects host or viewer behaviour in exit, goods panel, closing dialogs,
     * product change and input handling; isMuted simply reports it.
     */
    protected boolean isHost = true;
    /**
     * Product currently shown in the room view, parsed from productparams or taken from a pushed
     * list; null means no product is shown.
     */
    public GoodsModel currentGoods;
    /**
     * Set from the intent in initView and replaced on every showRoomInfo; most methods dereference
     * it unguarded, so they depend on initView having found it.
     */
    protected LiveRoomData roomData;

    private NavigationHeightUtil statusBar;
    protected RoomDetailPresenter presenter;

    protected LiveRoomControllerView liveRoomView;
    protected ConstraintLayout rootLayout;
    protected ViewGroup contentContainer;
    protected ViewPager pager;
    /**
     * Rebuilt by initChat and released in onDestroy; bindInputView and setHint assume it already
     * exists.
     */
    private LiveChatWidget chatManager;
    /**
     * When true, a viewer skips the admin force-close dialog in onIdAndName; nothing in this class
     * sets it.
     */
    protected boolean forceClosed = false;

    /**
     * Set once a product change arrives by socket or presenter and never cleared here; from then
     * on showRoomInfo keeps roomData's product fields and skips re-parsing them.
     */
    private boolean productUpdated;
    /**
     * Kept so repeated close signals reuse or skip an already showing dialog instead of stacking
     * new ones.
     */
    private CommonDialog forceCloseDialog;
    private CommonDialog closeDialog;
    /**
     * Created lazily on first use by showRoomGoods and then reused, so host-only setup happens
     * only once.
     */
    private MoreGoodsDialog goodsPanel;

    /**
     * Shared exit path for every closing dialog: it reports RESULT_OK, posts a NetworkEvent and
     * then finishes.
     */
    protected void exitLiveRoom() {
        setResult(Activity.RESULT_OK);
        EventBusUtils.post(new NetworkEvent());
        finish();
    }

    /**
     * Returns null here, so the connecting tip and player handling in socketListener's onLoad and
     * onClear do nothing unless a subclass supplies a view.
     */
    protected LiveView getLiveView() {
        return null;
    }

    /**
     * Order matters: initChat reads liveRoomView's message list and restoreProduct binds to
     * liveRoomView, so the view must be built first.
     */
    protected final void initLiveRoom() {
        initLiveRoomView();
        initChat();
        restoreProduct();
        onRoomInitialized();
    }

    /**
     * The socket URL is built from the room id and the user id; the listener is attached to the
     * shared helper right after connecting.
     */
    protected void connectSocketRoom() {
        String wsUrl = LiveSocketHelper.buildUrl(roomData.roomid, roomData.userid);
        LiveSocketHelper.getInstance().connect(wsUrl);
        LiveSocketHelper.getInstance().setListener(socketListener);
    }

    /**
     * Viewers return immediately, and because onBackPressed does not call super, back does nothing
     * for them. Hosts go through LiveRouter and finish when its callback fires.
     */
    protected void confirmExit() {
        if (!isHost) return;
        LiveRouter.openLiveRoomWithCallback(this.context, roomData, new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
    }

    @Override
    public void showRoomGoods(List<GoodsModel> goods) {
        // A null or empty list only shows a toast; otherwise the list is shown in the cached panel
        // with the room id.
        if (goods == null || goods.isEmpty()) {
            ToastUtils.show("暂无更多商品");
        } else {
            if (goodsPanel == null) {
                goodsPanel = new MoreGoodsDialog(this.context, 1);
                if (isHost) {
                    goodsPanel.setLiveRoom(roomData);
                    goodsPanel.setPlatform(Platform.MOBILE);
                }
            }
            goodsPanel.showGoods(goods, roomData.roomid);
        }
    }

    private void attachPresenter() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    private void detachPresenter() {
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Created on the first call only; the colour string is fully transparent in ARGB, so content
     * shows through the full-screen bar.
     */
    private void initRoomStatusBar() {
        if (statusBar == null) {
            statusBar = NavigationHeightUtil.create(this);
        }
        statusBar.enableFullScreen();
        statusBar.setBarColor("#00ffffff");
        statusBar.setLightMode();
    }

    /**
     * The old widget is released first so a rebuild after login changes never leaves two chat
     * widgets live; !isHost and the room's chat ids are passed through.
     */
    private void initChat() {
        if (chatManager != null) {
            chatManager.release();
            chatManager = null;
        }
        chatManager = new LiveChatWidget(context, roomData.roomid,
                liveRoomView.getMessageRv(),
                roomData.chatRoomid, 0,
                roomData.useraccid, !isHost,
                roomData.userid);
    }

    private void initLiveRoomView() {
        // Guarded by pager so the view pager is created and added only once; -1, -1 makes it match
        // the parent in both directions.
        if (pager != null) return;
        liveRoomView = new LiveRoomControllerView(this, roomData);
        LivePagerView livePagerView = new LivePagerView(this.context, liveRoomView, roomData.roomid);
        rootLayout.addView(livePagerView.getViewPager(),
                new ConstraintLayout.LayoutParams(-1, -1));
        pager = livePagerView.getViewPager();
    }

    private void releaseSocket() {
        // Delegates to the shared helper's toggleConnection; onDestroy calls this before dropping
        // socketListener.
        LiveSocketHelper.getInstance().toggleConnection();
    }

    private boolean isVideoUrlMissing() {
        // Returns false without room data, and true when videoUrlArray is null or empty.
        if (roomData == null) return false;
        List<String> urls = roomData.videoUrlArray;
        return urls == null || urls.isEmpty();
    }

    /**
     * Reloads detail, leaves the current chat room by chatRoomid and then rebuilds the chat
     * widget; presenter is used without a null check.
     */
    private void reloadRoom() {
        if (roomData != null) {
            presenter.loadRoomDetail(roomData.roomid);
            ChatRoomManager.companion.getInstance().exitRoom(roomData.chatRoomid);
            initChat();
        }
    }

    public void showForceCloseDialog() {
        // Returns while a force-close dialog is still showing; each new dialog also posts a
        // PlayerEvent.
        if (forceCloseDialog != null && forceCloseDialog.isShowing()) return;
        forceCloseDialog = LiveClosedDialog.showClosedDialog(this.context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitLiveRoom();
            }
        });
        EventBusUtils.post(new PlayerEvent());
    }

    private void showRoomClosedDialog() {
        // Built once and cached; later calls only show it again if it is not already on screen.
        if (closeDialog == null) {
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
            builder.setTitle("直播间关闭通知");
            builder.setMessage("直播间已经断开太久了, 请重新申请直播间开播吧~");
            builder.setPositiveButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitLiveRoom();
                }
            });
            closeDialog = builder.create();
        }
        if (!closeDialog.isShowing()) {
            closeDialog.show();
        }
    }

    /**
     * A new dialog is built on every call with no duplicate check; its button posts a PlayerEvent
     * before exiting.
     */
    protected void showAnchorClosedDialog() {
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
        builder.setMessage("主播已经关闭直播间了~");
        builder.setPositiveButton("确定", view -> {
            EventBusUtils.post(new PlayerEvent());
            exitLiveRoom();
        });
        builder.show();
    }

    private void restoreProduct() {
        // bindRoomData runs first, and setProductData is called only when productparams parses to
        // a non-null GoodsModel.
        liveRoomView.bindRoomData();
        currentGoods = new Gson().fromJson(roomData.productparams, GoodsModel.class);
        if (currentGoods != null) {
            liveRoomView.setProductData(currentGoods);
        }
    }

    /**
     * Receives pushes from the shared socket helper once connectSocketRoom sets it; onDestroy sets
     * it to null.
     */
    private GoodsCallback socketListener = new GoodsCallback() {
        @Override
        public void onLoad() {
            // Only for hosts whose subclass supplies a LiveView: shows the connecting tip and
            // stops the player, while onClear reverses both.
            if (getLiveView() != null && isHost) {
                getLiveView().setConnectingTipVisible(true);
                getLiveView().stopPlayer();
            }
        }

        @Override
        public void onIndex(int count) {
            liveRoomView.updateOnlineCount(count + "");
        }

        @Override
        public void onId(String id) {
            if (!TextUtils.isEmpty(id)) {
                // Only non-empty ids are posted, with kind 3; onRemove uses 2 and TextEvent uses
                // 1.
                liveRoomView.addNotification(id, 3);
            }
        }

        @Override
        public void onIdAndName(String name, String id) {
            // Hosts get the deduplicated force-close dialog; viewers get an admin-closed dialog
            // unless forceClosed is set. Both paths then post PlayerEvent and UpdateEvent.
            if (isHost) {
                showForceCloseDialog();
            } else {
                if (!forceClosed) {
                    CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(context);
                    builder.setMessage("直播间已被管理员强制关闭");
                    builder.setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            exitLiveRoom();
                        }
                    });
                    builder.show();
                }
            }
            EventBus.getDefault().post(new PlayerEvent());
            EventBus.getDefault().post(new UpdateEvent());
        }

        @Override
        public void onGoodsList(String roomId, List<GoodsModel> goods) {
            Log.d("LiveWebSocket::::", "websocket接收到商品更改成功");
            // A matching room with a non-empty list takes the first item as the product and writes
            // its id, as text, and its JSON back into roomData. For example, id 42 becomes
            // productid "42".
            if (roomData.roomid.equals(roomId) && !goods.isEmpty()) {
                productUpdated = true;
                GoodsModel product = goods.get(0);
                roomData.productid = product.id + "";
                roomData.productparams = new Gson().toJson(product);
                currentGoods = product;
                liveRoomView.setProductData(currentGoods);
            } else {
                // Every other case, including a push for a different roomId or an empty list,
                // clears the shown product.
                currentGoods = null;
                productUpdated = true;
                // Cleared in roomData too, as showRoomInfo now keeps roomData's product once
                // productUpdated is set.
                roomData.productid = null;
                roomData.productparams = null;
                liveRoomView.setProductData(null);
            }
        }

        @Override
        public void onClear() {
            // Hosts only: hides the connecting tip and restarts the player that onLoad stopped.
            if (getLiveView() != null && isHost) {
                getLiveView().setConnectingTipVisible(false);
                getLiveView().restartPlayer();
            }
        }

        @Override
        public void onRemove(String id) {
            if (!TextUtils.isEmpty(id)) {
                liveRoomView.addNotification(id, 2);
            }
        }

        @Override
        public void onRemoveAt(String id, String isUp) {
            // Only isUp is used; when non-empty it is shown as the like count.
            if (!TextUtils.isEmpty(isUp)) {
                liveRoomView.showLikeCount(isUp);
            }
        }

        @Override
        public void onSelect(String id) {
            liveRoomView.showNotice(id);
        }
    };

    @Override
    public void showLikeSuccess() {}

    @Override
    public void showLikeFailure() {
        // A like failure reported by the presenter leaves the room through exitLiveRoom.
        exitLiveRoom();
    }

    @Override
    public void showExitSuccess() {}

    @Override
    public void showProductChange(List<GoodsModel> goods) {
        Log.d("LiveWebSocket::::", "接口改变商品成功");
        // Hosts ignore this result, as do null or empty lists. Viewers apply the first item the
        // same way as the socket push and also post a PlayerEvent.
        if (isHost || goods == null || goods.isEmpty()) return;
        try {
            productUpdated = true;
            GoodsModel product = goods.get(0);
            roomData.productid = product.id + "";
            roomData.productparams = new Gson().toJson(product);
            currentGoods = product;
            liveRoomView.setProductData(currentGoods);
            EventBus.getDefault().post(new PlayerEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showRoomInfo(LiveRoomData roomInfo) {
        // Once productUpdated is set, the incoming info inherits the old roomData's product fields
        // before it replaces roomData.
        if (productUpdated && roomData != null) {
            roomInfo.productid = roomData.productid;
            roomInfo.productparams = roomData.productparams;
        }
        roomData = roomInfo;
        liveRoomView.updateRoomData(roomInfo);

        // Viewers seeing liveStatus 2 get the room-closed dialog. A host with liveStatus 2 gets
        // the force-close dialog only when the new data has no video URLs. For example, a host
        // with liveStatus 2 and one video URL falls through to the normal refresh.
        if (!isHost && roomInfo.liveStatus == 2) {
            showRoomClosedDialog();
        } else if (roomInfo.liveStatus == 2 && isVideoUrlMissing()) {
            showForceCloseDialog();
        } else if (liveRoomView != null) {
            liveRoomView.setViewCount(roomData.viewingNumber);
            // After a pushed product only the room data is rebound; otherwise restoreProduct
            // parses productparams.
            if (productUpdated) {
                liveRoomView.bindRoomData();
            } else {
                restoreProduct();
            }
            if (!TextUtils.isEmpty(roomInfo.thumbupqty)) {
                liveRoomView.setLikeCount(roomInfo.thumbupqty);
            }

            // The product is parsed again and its id is replaced from productid, so "42" becomes
            // 42. A malformed id makes parseLong throw, which the catch only prints.
            if (!productUpdated) {
                try {
                    currentGoods = new Gson().fromJson(roomInfo.productparams, GoodsModel.class);
                    if (!TextUtils.isEmpty(roomData.productid) && currentGoods != null) {
                        currentGoods.id = Long.parseLong(roomData.productid);
                    }
                    liveRoomView.setProductData(currentGoods);
                    roomData.goodsList = roomInfo.goodsList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Boolean may be null, which is treated the same as not followed.
            Boolean followed = roomInfo.attentionStatus;
            if (followed != null && followed) {
                liveRoomView.setAttentionSelected();
            } else {
                liveRoomView.clearAttention();
            }
        }
    }

    @Override
    public void loadData() {
        // Requests room detail and quick replies; the results come back through showRoomInfo and
        // showQuickReplies.
        presenter.loadRoomDetail(roomData.roomid);
        presenter.loadQuickReplies();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_live_room;
    }

    @Override
    public void initView() {
        // Without a LIVE_ROOM_DATA extra it shows a toast and returns early, leaving the layout
        // fields null and the screen flags unset.
        if (getIntent().getExtras() != null) {
            roomData = getIntent().getExtras().getParcelable("LIVE_ROOM_DATA");
        }
        if (roomData == null) {
            ToastUtils.show("服务器数据错误");
            return;
        }
        contentContainer = findViewById(ViewIds.layout_main_content);
        rootLayout = findViewById(ViewIds.rootCl);
        initRoomStatusBar();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarHelper.setup(this);
    }

    @Override
    public void initListeners() {}

    @Override
    public void onReplySelected(ActionCallback cb) {
        // Routes through LiveRouter with the room data; the callback runs only if LiveRouter fires
        // it.
        LiveRouter.openLiveRoomWithCallback(getContext(), roomData, cb);
    }

    @Override
    public void showQuickReplies(List<ItemReply> replies) {
        liveRoomView.setReplyData(replies);
    }

    @Override
    public void showKeyboard() {
        // Holding READ_PHONE_STATE enters the room at once. Otherwise it requests the permission
        // with code 0, and onRequestPermissionsResult enters the room when it is granted.
        boolean hasPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED;
        if (hasPerm) {
            presenter.enterRoom(roomData.roomid);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }
    }

    @Override
    public boolean isSendEnabled() {
        // Returns the keyboard-visible state reported by LiveRoomInputHelper.
        return LiveRoomInputHelper.isKeyboardVisible(this);
    }

    @Override
    public void enableSend() {
        // Hosts reach the shop or login page only through onReplySelected's callback; viewers go
        // there directly.
        if (isHost) {
            onReplySelected(new ActionCallback() {
                @Override
                public void onAction() {
                    LiveShareHelper.openShopOrLogin(context, roomData.roomname);
                }
            });
        } else {
            LiveShareHelper.openShopOrLogin(context, roomData.roomname);
        }
    }

    @Override
    public void hideKeyboard() {
        LiveRoomInputHelper.hideEmojiPanel(this);
    }

    @Override
    public void showEmojiPanelView() {
        LiveRoomInputHelper.showEmojiPanel(this);
    }

    @Override
    public void hideEmojiPanelView() {
        // Hosts only: opens a web page for the room's content number, passing the user token and
        // the navigation bar height in dp. contentNumberDto must not be null here.
        if (isHost) {
            Bundle bundle = new Bundle();
            bundle.putString("flag_url",
                    UrlConfig.getWebUrl()
                            + "demo-uniapp/#/pages/dianzhu/homePage/index?contentNumberId="
                            + roomData.contentNumberDto.id
                            + "&token=" + UserCache.getInstance().getToken()
                            + "&height=" + DensityUtils.pxToDp(
                            NavigationHeightUtil.getNavigationHeight(this.context)));
            RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
        }
    }

    @Override
    public boolean isMuted() {
        // Reports isHost rather than any stored mute state.
        return isHost;
    }

    @Override
    public void setMuted(boolean muted) {
        // Forwards the flag to LiveRoomInputHelper as keyboard visibility.
        LiveRoomInputHelper.setKeyboardVisible(this, muted);
    }

    @Override
    public void onFollowClick() {
        // Asks the presenter for the room's goods list.
        presenter.loadRoomGoodsList(roomData.roomid);
    }

    @Override
    public void showFollowState(Boolean followed) {
        // A false argument marks the room followed, selects the follow view and sends
        // addLiveAttention with an empty success handler. A true argument only marks it unfollowed
        // locally, with no request.
        if (!followed) {
            roomData.attentionStatus = true;
            liveRoomView.setAttentionSelected();
            LiveRoomApi.addLiveAttention(this.context, roomData.roomid, new BaseApiCallback<Object>() {
                @Override
                public void onSuccess(Object o) {}
            });
        } else {
            roomData.attentionStatus = false;
            liveRoomView.clearAttention();
        }
    }

    @Override
    public void showGoodsCard(GoodsModel goods, String roomId) {
        // shopId is used when present, otherwise goodsId; for example, shopId null and goodsId 7
        // gives 7.
        final Long goodsId = goods.shopId == null ? goods.goodsId : goods.shopId;
        LiveRoomApi.checkShopGoodsExists(this.context, roomId, goodsId, new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The detail page opens only after the goods check succeeds and onReplySelected
                // fires its callback. enterShoppingRoom is sent on that same success regardless.
                onReplySelected(new ActionCallback() {
                    @Override
                    public void onAction() {
                        Bundle bundle = new Bundle();
                        String url = UrlConfig.getWebUrl()
                                + "demo-uniapp/#/pages/goods/detail?id=" + goodsId;
                        bundle.putString("flag_url",
                                url + "&height=" + DensityUtils.pxToDp(
                                        NavigationHeightUtil.getNavigationHeight(context))
                                        + "&token=" + UserCache.getInstance().getToken());
                        RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
                    }
                });
                LiveRoomApi.enterShoppingRoom(getContext(), roomId,
                        new BaseApiCallback<Object>() {
                            @Override
                            public void onSuccess(Object o) {}
                        });
            }
        });
    }

    @Override
    public void clearInput() {
        // Opens the share dialog for the current room.
        LiveShareHelper.createShareDialog(roomData.roomid, context, roomData);
    }

    @Override
    public boolean isEmojiPanelShown() {
        return LiveRoomInputHelper.isInputEnabled(this);
    }

    @Override
    public void bindInputView(EditText editText) {
        // Requires chatManager, so initLiveRoom must have run before the input view is bound.
        chatManager.sendEditText(editText);
    }

    @Override
    public void showSendButton() {
        // A host with a current product sees its goods card, and a host without one gets nothing.
        // Viewers open ChangeProductActivity with 1, the same value onActivityResult matches.
        if (isHost) {
            if (currentGoods != null) {
                showGoodsCard(currentGoods, roomData.roomid);
            }
        } else {
            ChangeProductActivity.start(context, roomData.roomid, 1);
        }
    }

    @Override
    public boolean isInputFocused() {
        return LiveRoomInputHelper.isEmojiVisible(this);
    }

    @Override
    public void refreshInput() {
        // A logged-out user is sent to login with code 3. Rooms without a content number stop
        // here; otherwise the presenter toggles follow from the current attentionStatus.
        if (!UserCache.getInstance().isLoggedIn()) {
            RouteNavigator.openLoginForResult(this.context, 3);
            return;
        }
        if (roomData.contentNumberDto == null) return;
        presenter.setFollow(roomData.contentNumberDto.id, roomData.attentionStatus);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter is created and attached before super.onCreate, so it already exists for
        // anything that runs during base creation.
        presenter = new RoomDetailPresenter();
        attachPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The chat widget and socket are released after the presenter detaches; socketListener is
        // cleared only after releaseSocket runs.
        super.onDestroy();
        detachPresenter();
        if (chatManager != null) {
            chatManager.release();
            chatManager = null;
        }
        releaseSocket();
        socketListener = null;
        if (liveRoomView != null) {
            liveRoomView.clearBubbles();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. The returned DATA product is wrapped in a
        // one-item list and sent to changeProducts.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            GoodsModel product = data.getExtras().getParcelable("DATA");
            if (product != null) {
                List<GoodsModel> list = new ArrayList<>();
                list.add(product);
                presenter.changeProducts(roomData.roomid, list);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back behaviour depends entirely on confirmExit.
        confirmExit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Matches request code 0 from showKeyboard and enters the room only when the first result
        // is granted.
        if (requestCode == 0 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.enterRoom(roomData.roomid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Room detail is requested again on every resume, and requestRoomDetail skips it when
        // presenter or roomData is null.
        requestRoomDetail();
    }

    public void requestRoomDetail() {
        if (presenter != null && roomData != null) {
            presenter.loadRoomDetail(roomData.roomid);
        }
    }

    /** Called after initLiveRoom() completes. */
    protected void onRoomInitialized() {}

    /**
     * Reloads detail and rebuilds chat without leaving the chat room first, unlike reloadRoom.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginExpire(LoginExpireData data) {
        Logger.logInfo("token失效--重新进入聊天室(游客身份)..");
        if (roomData != null) {
            presenter.loadRoomDetail(roomData.roomid);
            initChat();
        }
    }

    /**
     * This subscriber and loignSuccEvent both take LogoutEvent, so one event runs reloadRoom and
     * also a second detail load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucc(LogoutEvent event) {
        Logger.logInfo("登录后--重新进入聊天室..");
        reloadRoom();
    }

    @Override
    public void onProgress(int progress) {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attentionLiveEvent(FollowEvent event) {
        String id = event.getContentNumberId();
        int followed = event.getFollowStatus();
        ContentNumberDto dto = roomData.contentNumberDto;
        if (dto == null) return;
        if (dto.id.equals(id)) {
            showFollowState(followed == 1);
        }
    }

    @Override
    public void setHint(String hint) {
        // Sends the given text through the chat widget.
        chatManager.sendText(hint);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mayCloseLiveRoom(ReplyEvent msg) {
        showAnchorClosedDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loignSuccEvent(LogoutEvent event) {
        presenter.loadRoomDetail(roomData.roomid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(ShareEvent event) {
        connectSocketRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRoomDetail(RoomEvent event) {
        requestRoomDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void peopleLeftPeopleCome(TextEvent event) {
        // Posts the event text as a kind 1 notification.
        liveRoomView.addNotification(event.text, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pointToImEvent(TextHolder holder) {
        // Logs the mention and shows holder.value through showNotice2.
        Logger.logInfo("直播间@信息:" + holder.value);
        liveRoomView.showNotice2(holder.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void seekBarEvent(GoodsEvent event) {
        liveRoomView.setSbProgressEnabled(true);
    }
}
