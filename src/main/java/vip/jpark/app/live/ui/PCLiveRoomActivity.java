/*
 * Runs a live-room screen for either a live stream or a recorded video; a room counts as live when
 * it has no video URL list. It takes the LiveRoomData passed in the intent and builds two
 * controller views over one shared LiveView player. The portrait controller sits under the player,
 * and the landscape controller sits inside a two-page ViewPager. Each orientation change swaps
 * which of the two is attached to the root layout. Presenter results, socket room events and
 * EventBus events are each mirrored to both controllers, and the roomData field is replaced on
 * every room-detail load. initData must have set roomData before the handlers that read it run.
 */
package vip.jpark.app.live.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.config.UrlConfig;
import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.BaseApiCallback;
import app.route.RouteNavigator;
import app.res2.ColorIds;
import app.resource.LayoutIds;
import app.resource.ViewIds;
import app.player.callback.ActionCallback;
import app.player.callback.GoodsCallback;
import app.player.callback.MediaInfoListener;
import app.player.callback.PositionListener;
import app.player.callback.ProgressListener;
import app.player.callback.ReadyListener;
import app.feedback.upload.RoomView;
import app.feedback.upload.SimpleRoomPresenter;
import app.live.event.RoomEvent;
import app.live.event.ShareEvent;
import app.live.event.TextEvent;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.bean.LiveRoomData;
import vip.jpark.app.common.bean.LoginExpireData;
import vip.jpark.app.common.bean.mall.GoodsModel;
import vip.jpark.app.common.dialog.MainNavDialog;
import vip.jpark.app.common.event.FollowEvent;
import vip.jpark.app.common.event.LogoutEvent;
import vip.jpark.app.common.event.PlayerEvent;
import vip.jpark.app.common.uitls.DensityUtils;
import vip.jpark.app.common.uitls.DisplayUtils;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.KeyboardUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.Platform;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ToastUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.common.widget.CommonDialog;
import vip.jpark.app.common.widget.EasyTitleBar;
import vip.jpark.app.live.adapter.TextHolder;
import vip.jpark.app.live.bean.PlayState;
import vip.jpark.app.live.utils.CacheManager;
import vip.jpark.app.live.utils.FloatWindowManager;
import vip.jpark.app.live.utils.LiveClosedDialog;
import vip.jpark.app.live.utils.LiveRoomApi;
import vip.jpark.app.live.utils.LiveRouter;
import vip.jpark.app.live.utils.LiveShareHelper;
import vip.jpark.app.live.utils.LiveSocketHelper;
import vip.jpark.app.live.utils.LiveViewAttacher;
import vip.jpark.app.live.utils.ChatRoomManager;
import vip.jpark.app.live.widget.LiveChatWidget;
import vip.jpark.app.live.widget.LiveView;
import vip.jpark.app.live.widget.dialog.MoreGoodsDialog;
import vip.jpark.app.live.widget.liveroom.ItemReply;
import vip.jpark.app.live.widget.liveroom.LandControllerView;
import vip.jpark.app.live.widget.liveroom.LiveRoomControllerView2;
import vip.jpark.app.live.widget.liveroom.LiveRoomInputController;
import vip.jpark.app.live.widget.liveroom.ReplySelectListener;
import vip.jpark.app.live.widget.livewindow.LiveWindowParams;

/**
 * Acts as the RoomView for presenter results, as the seek-bar listener for both controllers' bars,
 * and as the reply, input and progress callback target that the controllers call back into.
 */
@Route(path = "/live/pc_live_room")
public final class PCLiveRoomActivity extends BaseMvpActivity<SimpleRoomPresenter> implements RoomView, SeekBar.OnSeekBarChangeListener, ReplySelectListener, LiveRoomInputController, ProgressListener {
    /**
     * Root ConstraintLayout; onConfigurationChanged attaches either the portrait controller or the
     * ViewPager to it.
     */
    private ViewGroup rootLayout;
    /**
     * Frame holding the player; it is resized to a 16:9 box on each orientation change.
     */
    private FrameLayout container;
    /**
     * Shared player instance taken from FloatWindowManager rather than created here.
     */
    private LiveView playerView;
    /**
     * Replaced by each showRoomDetail result, so code that keeps an old reference sees stale
     * values.
     */
    private LiveRoomData roomData;
    private EasyTitleBar titleBar;

    /**
     * Set once the socket pushes a goods list; after that, showRoomDetail keeps the pushed product
     * instead of the server's.
     */
    private boolean productSelected;
    /**
     * Built lazily in onFollowClick with mode 1 and used while the requested orientation is
     * portrait.
     */
    private MoreGoodsDialog landscapeGoodsDialog;
    /**
     * Built lazily in onFollowClick with mode 0 and used in any other orientation.
     */
    private MoreGoodsDialog portraitGoodsDialog;
    private LiveRoomControllerView2 portraitRoomView;
    private LandControllerView landscapeRoomView;

    /**
     * Both params objects are kept so the same views can be re-added with identical constraints
     * after each rotation.
     */
    ConstraintLayout.LayoutParams portraitLayoutParams;
    ConstraintLayout.LayoutParams landscapeLayoutParams;

    /**
     * Subscription to connectivity changes; onDestroy disposes it.
     */
    private Disposable networkDisposable;
    /**
     * Holds the room-closed dialog so that a second close signal does not open another one while
     * it is showing.
     */
    private CommonDialog loadingDialog;
    private ViewPager viewPager;
    /**
     * Written through setMuted and read by isEmojiPanelShown.
     */
    public boolean keyboardShown = false;

    /**
     * Both listeners come from CacheManager temp entries in initPlayer, and only for recorded
     * video; for a live stream they stay null.
     */
    SeekBar.OnSeekBarChangeListener playerSeekListener;
    ReadyListener switchPlayerStateListener;
    /**
     * Forwards keyboard height changes to the controller of the current orientation so its send
     * bar can move.
     */
    private KeyboardUtils.KeyboardListener keyboardHeightListener = new KeyboardUtils.KeyboardListener() {
        @Override
        public void onKeyboardHeightChanged(int height) {
            // isSendEnabled is true while portrait is requested, so portrait goes to
            // portraitRoomView and anything else goes to the landscape controller.
            if (isSendEnabled()) {
                if (portraitRoomView == null) return;
                portraitRoomView.adjustSendContainerHeight(height);

            } else {
                if (landscapeRoomView == null) return;
                landscapeRoomView.adjustSendContainerHeight(height);
            }

        }
    };

    /**
     * Created only when the room has a chat room id; resetChat rebuilds it, and rotation points it
     * at the other controller's message list.
     */
    public LiveChatWidget chatHelper;
    /**
     * Receives socket room events; subscribeRoomChannel registers it and onDestroy drops it.
     */
    private GoodsCallback roomEventListener = new GoodsCallback() {
        @Override
        public void onLoad() {
            // onLoad and onClear are paired: one shows the connecting tip and stops playback, the
            // other hides the tip and restarts playback.
            playerView.setConnectingTipVisible(true);
            playerView.stopPlayer();
        }

        @Override
        public void onIndex(int count) {
            // The count is stored as a string in roomData so that views rebuilt from roomData show
            // the latest value.
            roomData.viewingNumber = String.valueOf(count);
            portraitRoomView.showViewerCount(count);
            landscapeRoomView.showViewerCount(count);
        }

        @Override
        public void onId(String nickname) {
            // Notification type 3 is used here, type 2 in onRemove and type 1 for TextEvent.
            if (!TextUtils.isEmpty(nickname)) {
                if (portraitRoomView != null) portraitRoomView.showGiftNotification(nickname, 3);
                if (landscapeRoomView != null) landscapeRoomView.showGiftNotification(nickname, 3);
            }
        }

        @Override
        public void onIdAndName(String roomId, String msg) {
            // Events for other rooms are ignored; for this room the closed dialog is opened once
            // and a PlayerEvent is posted.
            if (roomData.roomid.equals(roomId)) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    return;
                }
                loadingDialog = LiveClosedDialog.showClosedDialog(activity, null);
                EventBusUtils.post(new PlayerEvent());

            }
        }

        @Override
        public void onGoodsList(String roomId, List<GoodsModel> list) {
            // Empty lists and other rooms are ignored; the first item becomes the current product
            // and is stored in roomData as an id string plus Gson JSON.
            if (roomData.roomid.equals(roomId) && !list.isEmpty()) {
                productSelected = true;
                GoodsModel product = list.get(0);
                roomData.productid = product.id + "";
                roomData.productparams = new Gson().toJson(product);
                // Only the portrait controller gets the new goods info here.
                portraitRoomView.setGoodsInfo(roomData);
            }
        }

        @Override
        public void onClear() {
            playerView.setConnectingTipVisible(false);
            playerView.restartPlayer();
        }

        @Override
        public void onRemove(String nickname) {
            if (!TextUtils.isEmpty(nickname)) {
                if (portraitRoomView != null) portraitRoomView.showGiftNotification(nickname, 2);
                if (landscapeRoomView != null) landscapeRoomView.showGiftNotification(nickname, 2);
            }
        }

        @Override
        public void onRemoveAt(String roomId, String likeCount) {
            if (roomData.roomid.equals(roomId)) {
                // The like count is stored even when it is empty, but only a non-empty value is
                // shown.
                roomData.thumbupqty = likeCount;
                if (!TextUtils.isEmpty(likeCount)) {
                    portraitRoomView.showLikeCount(likeCount);
                    landscapeRoomView.showLikeCount(likeCount);
                }
            }
        }

        @Override
        public void onSelect(String msg) {
            // Each notice goes to whichever controllers exist.
            if (portraitRoomView != null) portraitRoomView.showNotice(msg);
            if (landscapeRoomView != null) landscapeRoomView.showNotice(msg);
        }

    };

    /**
     * Shared by both goods dialogs and the share dialog.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            onGoodsDialogDismissed();
        }
    };

    private ImmersionBar statusBar;
    /**
     * Called from initView and after every configuration change. In portrait it sets an opaque
     * white bar with dark icons, keeps the bar shown and leaves the soft input mode unspecified.
     * In any other orientation it sets a transparent bar with light icons.
     */
    private void applyStatusBarStyle() {
        if (isSendEnabled()) {
            ImmersionBar statusBar = ImmersionBar.with(this);
            statusBar.statusBarDarkFont(true);
            statusBar.statusBarColor("#ffffffff");
            statusBar.hideBar(BarHide.FLAG_SHOW_BAR);
            statusBar.fitsSystemWindows(false);
            this.statusBar = statusBar;
            this.statusBar.init();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        } else {
            ImmersionBar statusBar = ImmersionBar.with(this);
            statusBar.statusBarDarkFont(false);
            statusBar.statusBarColor("#00ffffff");
            this.statusBar = statusBar;
            this.statusBar.init();
        }
    }

    /**
     * The params are saved in a field so onConfigurationChanged can re-add the same view with the
     * same constraints.
     */
    private void addPortraitRoomView() {
        portraitRoomView = new LiveRoomControllerView2(this, roomData);
        // A 0 by 0 size in ConstraintLayout means the size comes from the constraints. Constrained
        // to the player's bottom and the parent's other three sides, the view fills the root
        // under the player.
        portraitLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        portraitLayoutParams.topToBottom = ViewIds.flContainer;
        portraitLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        portraitLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        portraitLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

        // At this point only the portrait controller is attached; the ViewPager is attached only
        // after a switch to landscape.
        rootLayout.addView(portraitRoomView, portraitLayoutParams);
    }

    /**
     * Pushes roomData and the current orientation flag into both controllers, so both must already
     * exist.
     */
    private void refreshRoomViews() {
        portraitRoomView.initRoomData(roomData, isSendEnabled());
        portraitRoomView.setGoodsInfo(roomData);
        landscapeRoomView.initRoomData(roomData, isSendEnabled());
        landscapeRoomView.setGoodsInfo(roomData);
    }

    /**
     * Builds the landscape controller and a two-page pager whose page 0 is a blank View. The pager
     * starts on page 1, so swiping back to page 0 moves the landscape controls off screen.
     */
    private void setupViewPager() {
        // Returns at once if the pager already exists, so a second call cannot create a second
        // landscape controller.
        if (viewPager != null) return;

        landscapeRoomView = new LandControllerView(this, roomData);
        // Match-parent and constrained to every parent side, so the pager covers the whole root in
        // landscape.
        landscapeLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        landscapeLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        landscapeLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        landscapeLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        landscapeLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

        viewPager = new ViewPager(activity);
        viewPager.setId(ViewIds.viewPager);
        List<View> views = new ArrayList<>();
        views.add(new View(activity));
        views.add(landscapeRoomView);
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page key is the view itself, which is why isViewFromObject compares by
                // identity.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter(adapter);
        // Page 1 holds the landscape controller.
        viewPager.setCurrentItem(1);

    }

    /**
     * Used only for recorded video. It stores listeners in CacheManager under string keys, and
     * onDestroy removes them with clearCache.
     */
    private void registerPlayerCallbacks() {
        //播放器状态监听
        CacheManager.getInstance().setVideoInfo(new WeakInfoListener(this));
        //播放器回调监听
        CacheManager.getInstance().putCache("MEDIA_INFO", new MediaInfoListener() {
            @Override
            public void onMediaInfo(MediaInfo mediaInfo) {
                if (portraitRoomView != null) portraitRoomView.setMediaInfo(mediaInfo);
                if (landscapeRoomView != null) landscapeRoomView.setMediaInfo(mediaInfo);
            }
        });

        CacheManager.getInstance().putCache("SEEK_COMPLETE", new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                if (portraitRoomView != null) portraitRoomView.setInSeek(false);
                if (landscapeRoomView != null) landscapeRoomView.setInSeek(false);
            }
        });
        CacheManager.getInstance().putCache("PLAYER_STATE", new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // State 3 maps to Playing, and every other state maps to NotPlaying.
                if (newState == 3) {
                    if (portraitRoomView != null) portraitRoomView.setPlayState(PlayState.Playing);
                    if (landscapeRoomView == null) return;
                    landscapeRoomView.setPlayState(PlayState.Playing);
                } else {
                    if (portraitRoomView != null) portraitRoomView.setPlayState(PlayState.NotPlaying);
                    if (landscapeRoomView == null) return;
                    landscapeRoomView.setPlayState(PlayState.NotPlaying);
                }
            }
        });
    }

    /**
     * Used only for live streams. Work is subscribed on the io scheduler and results are delivered
     * on the main thread so the handlers can touch views. On CONNECTED it reconnects the socket
     * and reloads the room.
     */
    private void observeNetworkState() {
        ReactiveNetwork.observeNetworkConnectivity(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Connectivity>() {
                    @Override
                    public void onComplete() {
                    }

                    // Errors end the stream without any user-visible effect.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Connectivity networkType) {
                        if (networkType.detailedState() == NetworkInfo.DetailedState.CONNECTED) {
                            LiveSocketHelper.getInstance().reconnect();
                            if (presenter != null && roomData != null) {
                                presenter.loadSimpleRoom(roomData.roomid);
                            }
                        } else if (networkType.detailedState() == NetworkInfo.DetailedState.DISCONNECTED || networkType.detailedState() == NetworkInfo.DetailedState.BLOCKED) {
                            ToastUtils.showLong("网络故障, 请检查网络连接");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can stop the subscription.
                        networkDisposable = d;
                    }
                });
    }

    /**
     * Called from initData, onNewIntent and onResume once the player is destroyed. It attaches the
     * shared LiveView into container. For recorded video it also wires the callbacks, the seek
     * bars and the cached player listeners.
     */
    private void initPlayer() {
        LiveWindowParams params = new LiveWindowParams();
        params.isLive = isLiveStream();
        params.videoUrlList = roomData.videoUrlArray;
        params.pullUrl = roomData.rtmppullurl;
        params.coverUrl = roomData.bannerUrl;

        playerView = FloatWindowManager.getInstance().getLiveView();
        new LiveViewAttacher(this, playerView, params, container);

        // A live stream has no seeking or position callbacks, so this wiring is skipped for it.
        if (!params.isLive) {
            registerPlayerCallbacks();
            if (portraitRoomView != null) portraitRoomView.setOnSeekBarChangeListener(this);
            if (landscapeRoomView != null) landscapeRoomView.setOnSeekBarChangeListener(this);

            // The instanceof check also rejects a missing entry, because null is never an
            // instance.
            Object seekBarListener = CacheManager.getInstance().getTemp("PLAYER_SEEK");
            if (seekBarListener instanceof SeekBar.OnSeekBarChangeListener) {
                playerSeekListener = (SeekBar.OnSeekBarChangeListener) seekBarListener;
            }

            Object stateListener = CacheManager.getInstance().getTemp("SWITCH_PLAYER_STATE");
            if (stateListener instanceof ReadyListener) {
                switchPlayerStateListener = (ReadyListener) stateListener;
            }
        }
    }

    /**
     * Called from initData for live streams, and also from onNewIntent and on each ShareEvent. The
     * listener is set after connect so room events reach roomEventListener.
     */
    private void subscribeRoomChannel() {
        String url = LiveSocketHelper.buildUrl(roomData.roomid, roomData.userid);
        LiveSocketHelper.getInstance().connect(url);
        LiveSocketHelper.getInstance().setListener(roomEventListener);
    }
    /**
     * A null roomData gives false. A null or empty URL list counts as live, so an empty list gives
     * true and a list with one URL gives false.
     */
    private boolean isLiveStream() {
        if (roomData == null) return false;

        List<String> urlList = roomData.videoUrlArray;
        boolean liveStream = urlList == null || urlList.isEmpty();

        return liveStream;
    }

    /**
     * Does nothing when no chat helper exists. Otherwise it releases the helper, reloads the room,
     * and, when a chat room id is present, leaves that chat room and rebuilds the helper for the
     * current orientation.
     */
    private void resetChat() {
        if (chatHelper != null) {
            chatHelper.release();
            chatHelper = null;
            presenter.loadSimpleRoom(roomData.roomid);
            if (roomData.chatRoomid != null) {
                ChatRoomManager.companion.getInstance().exitRoom(roomData.chatRoomid);
                initChatHelper(isSendEnabled());
            }
        }
    }

    private void onGoodsDialogDismissed() {
        isSendEnabled();
    }

    /**
     * Returns without launching when no activity resolves the intent. The data goes under the key
     * that initData reads.
     */
    public static void start(Context context, LiveRoomData roomData) {
        Intent intent = new Intent(context, PCLiveRoomActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("LIVE_ROOM_DATA", roomData);
        intent.putExtras(bundle);
        List<ResolveInfo> infoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (infoList == null || infoList.isEmpty()) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Dispatches player info by code. AutoPlayStart marks both controllers Playing,
     * BufferedPosition and CurrentPosition send the extra value as the buffer or play position,
     * and CurrentPosition also turns NotPlaying into Playing.
     */
    private void handlePlayerInfo(InfoBean bean) {
        if (bean.getCode() == InfoCode.AutoPlayStart) {
            //播放已开始
            if (portraitRoomView != null) {
                portraitRoomView.setPlayState(PlayState.Playing);
            }

            if (landscapeRoomView != null) {
                landscapeRoomView.setPlayState(PlayState.Playing);
            }
        } else if (bean.getCode() == InfoCode.BufferedPosition) {
            //已经缓冲的位置
            long extraValue = bean.getExtraValue();
            if (portraitRoomView != null) {
                // The (int) cast keeps the low 32 bits of the long value.
                portraitRoomView.setVideoBufferPosition((int) extraValue);
            }

            if (landscapeRoomView != null) {
                landscapeRoomView.setVideoBufferPosition((int) extraValue);
            }
        } else if (bean.getCode() == InfoCode.CurrentPosition) {
            //当前播放位置
            if (portraitRoomView.getPlayState() == PlayState.NotPlaying) {
                portraitRoomView.setPlayState(PlayState.Playing);
            }

            if (landscapeRoomView.getPlayState() == PlayState.NotPlaying) {
                landscapeRoomView.setPlayState(PlayState.Playing);
            }

            long extraValue = bean.getExtraValue();
            if (portraitRoomView != null) portraitRoomView.setVideoPosition((int) extraValue);
            if (landscapeRoomView != null) landscapeRoomView.setVideoPosition((int) extraValue);
        }

    }

    /**
     * Static, so it holds no implicit reference to the activity; the weak reference lets the
     * activity be collected while CacheManager still holds the listener.
     */
    static class WeakInfoListener implements IPlayer.OnInfoListener {
        private WeakReference<PCLiveRoomActivity> activity;

        public WeakInfoListener(PCLiveRoomActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void onInfo(InfoBean bean) {
            // Events that arrive after the activity is collected are dropped.
            if (activity.get() != null) {
                activity.get().handlePlayerInfo(bean);
            }
        }
    }

    /**
     * Fetches the room's product list and fills the given dialog; a null list shows nothing.
     */
    private void fetchGoods(final MoreGoodsDialog dialog) {
        LiveRoomApi.findProductList(getContext(), roomData.roomid, new BaseApiCallback<List<GoodsModel>>() {
            @Override
            public void onSuccess(List<GoodsModel> products) {
                if (products != null) {
                    dialog.showGoods(products, roomData.roomid);
                }
            }
        });
    }

    private void bindViews() {
        titleBar = (EasyTitleBar) findViewById(ViewIds.titleBar);
        container = (FrameLayout) findViewById(ViewIds.flContainer);
        rootLayout = (ViewGroup) findViewById(ViewIds.rootCl);
    }

    /**
     * Hides the soft keyboard from the focused view's window, but only when the input manager is
     * active and a view has focus with a window token.
     */
    private void hideKeyboard2() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Without room data it stops here, leaving the controllers and player unbuilt. Both
     * controllers must exist before refreshRoomViews and initPlayer configure them. Live streams
     * also start network watching and the socket. Then the room and replies are loaded, and a chat
     * helper is created when a chat room id is present.
     */
    @Override
    public void initData() {
        Bundle args = getIntent().getExtras();
        if (args != null) roomData = args.getParcelable("LIVE_ROOM_DATA");
        if (roomData == null) return;
        addPortraitRoomView();
        setupViewPager();
        if (isLiveStream()) {
            observeNetworkState();
            subscribeRoomChannel();
        }

        refreshRoomViews();
        initPlayer();
        presenter.loadSimpleRoom(roomData.roomid);
        presenter.loadSimpleReplies();

        // 初始化im聊天
        if (roomData.chatRoomid != null) {
            initChatHelper(isSendEnabled());
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected boolean useDefaultStatusBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_pc_live_room;
    }

    @Override
    public void showKeyboard() {
        if (roomData == null || roomData.roomid == null)
            return;

        // Enters the room only when READ_PHONE_STATE is granted; otherwise the request with code 0
        // continues in onRequestPermissionsResult.
        boolean permissionGranted = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        if (permissionGranted) {
            presenter.enterSimpleRoom(roomData.roomid);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
        }


    }

    /**
     * Requests portrait; the layout swap follows in onConfigurationChanged.
     */
    @Override
    public void hideKeyboard() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void showEmojiPanelView() {
        // View.isAttachedToWindow exists from API 19, so the version check short-circuits before
        // that call on older devices. When the portrait controller is attached, an open keyboard
        // is hidden; otherwise the screen switches to landscape.
        if (Build.VERSION.SDK_INT < 19 || portraitRoomView.isAttachedToWindow()) {
            if (KeyboardUtils.isKeyboardShown(activity)) {
                portraitRoomView.hideKeyboard();
            } else {
                switchToLandscape();
            }

        }
    }

    @Override
    public void hideEmojiPanelView() {
        // Uses platform PC in portrait and PC_LAND otherwise. The callback opens a web page built
        // from the content number id, the user token and the status bar height in dp.
        LiveRouter.openLiveRoomWithNetwork(activity, roomData, isSendEnabled() ? Platform.PC : Platform.PC_LAND, new ActionCallback() {
            @Override
            public void onAction() {
                Bundle bundle = new Bundle();
                String url = UrlConfig.getWebUrl() + "mall-uniapp/#/pages/dianzhu/homePage/index?contentNumberId="
                        + roomData.contentNumberDto.id
                        + "&token=" + UserCache.getInstance().getToken()
                        + "&height=" + DensityUtils.px2dp(ImmersionBar.getStatusBarHeight(activity));

                bundle.putString("flag_url", url);
                RouteNavigator.openWithBundle("/baseui/day_url_activity",bundle);
            }
        });
    }

    @Override
    public boolean isEmojiPanelShown() {
        return keyboardShown;
    }

    @Override
    public void bindInputView(EditText inputView) {
        // chatHelper is set only when the room has a chat room id.
        chatHelper.sendEditText(inputView);
    }

    @Override
    public void bindEmojiButton(ImageView emojiButton) {
        // The button is not used; this only fires the cached switch listener, which exists only
        // for recorded video.
        if (switchPlayerStateListener != null) {
            switchPlayerStateListener.onReady();
        }
    }

    /**
     * The argument is the current status. false marks the room followed in both views and calls
     * addLiveAttention; true only marks it unfollowed locally. For example, a FollowEvent with
     * status 1 arrives here as true and clears the follow state.
     */
    @Override
    public void showFollowStatus(Boolean currentStatus) {
        if (!currentStatus) {
            roomData.attentionStatus = true;
            portraitRoomView.setAttentionSelected(roomData.attentionStatus);
            landscapeRoomView.setAttentionSelected(roomData.attentionStatus);
            LiveRoomApi.addLiveAttention(activity, roomData.roomid, new BaseApiCallback<Object>() {
                @Override
                public void onSuccess(Object result) {

                }
            });
        } else {
            roomData.attentionStatus = false;
            portraitRoomView.setAttentionSelected(roomData.attentionStatus);
            landscapeRoomView.setAttentionSelected(roomData.attentionStatus);
        }
    }

    @Override
    public void onReplySelected(ActionCallback callback) {
        // The router runs the callback; the platform follows the requested orientation.
        LiveRouter.openLiveRoomWithNetwork(activity, roomData, isSendEnabled() ? Platform.PC : Platform.PC_LAND, callback);
    }

    /**
     * A result with liveStatus 2 for a live stream opens the closed dialog once. Any other result
     * refreshes both views and then replaces roomData. When the socket has already chosen a
     * product, the previous product id and params are copied onto the new object.
     */
    @Override
    public void showRoomDetail(LiveRoomData roomData) {
        if (roomData.liveStatus == 2 && isLiveStream()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
            loadingDialog = LiveClosedDialog.showClosedDialog(activity, null);
            EventBusUtils.post(new PlayerEvent());
        } else {
            portraitRoomView.updateRoomData(roomData);
            landscapeRoomView.updateRoomData(roomData);
            portraitRoomView.updateRoomState(roomData);
            landscapeRoomView.updateRoomState(roomData);

            // The old object is kept only to carry the socket-chosen product over.
            LiveRoomData previous = this.roomData;
            this.roomData = roomData;
            if (productSelected) {
                this.roomData.productparams = previous.productparams;
                this.roomData.productid = previous.productid;
            } else {
                this.roomData.productparams = roomData.productparams;
                this.roomData.productid = roomData.productid;
                this.roomData.goodsList = roomData.goodsList;
                portraitRoomView.setGoodsInfo(this.roomData);
                landscapeRoomView.setGoodsInfo(this.roomData);
            }
            portraitRoomView.setAttentionSelected(this.roomData.attentionStatus);
            landscapeRoomView.setAttentionSelected(this.roomData.attentionStatus);
        }
    }

    @Override
    public void showGoodsCard(GoodsModel goodsModel, String productAttr) {
        // Uses shopId and falls back to goodsId when shopId is null.
        Long id = goodsModel.shopId == null ? goodsModel.goodsId : goodsModel.shopId;

        // Only after the server confirms the goods exist does it report entering the shopping room
        // (the result is not used) and route to the goods detail web page.
        LiveRoomApi.checkShopGoodsExists(activity, roomData.roomid, id, new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                LiveRoomApi.enterShoppingRoom(activity, roomData.roomid, new BaseApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                    }
                });

                onReplySelected(new ActionCallback() {
                    @Override
                    public void onAction() {
                        Bundle bundle = new Bundle();
                        bundle.putString("flag_url", UrlConfig.getWebUrl()+"mall-uniapp/#/pages/goods/detail?id="+id + "&height=" + DensityUtils.px2dp(ImmersionBar.getStatusBarHeight(activity))+ "&token=" + UserCache.getInstance().getToken());
                        RouteNavigator.openWithBundle("/baseui/day_url_activity",bundle);
                    }
                });
            }
        });
    }

    @Override
    public void clearInput() {
        // Dismissing the share dialog runs the shared dismissListener.
        LiveShareHelper.createShareDialog(roomData.roomid, getContext(), roomData).setOnDismissListener(dismissListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void attentionLiveEvent(FollowEvent event) {
        String id = event.getId();
        int status = event.getStatus();
        // Events for other content numbers are ignored; status 1 is passed on as true.
        if (roomData.contentNumberDto != null) {
            if (roomData.contentNumberDto.id.equals(id)) {
                showFollowStatus(status == 1);
            }
        }
    }

    @Override
    public void showSendButton() {
        // productid must be a decimal number string, because Long.valueOf throws
        // NumberFormatException otherwise.
        LiveRoomApi.checkShopGoodsExists(activity, roomData.roomid, Long.valueOf(roomData.productid), new BaseApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                LiveRoomApi.enterShoppingRoom(activity, roomData.roomid, new BaseApiCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                    }
                });

                onReplySelected(new ActionCallback() {
                    @Override
                    public void onAction() {
                        // With a goods list it calls jumpRoomDetail for each item whose shopId
                        // text equals productid, so several matches or none are possible. Without
                        // a list it opens the native goods detail with the room id, adding
                        // goods_id only when productid is non-empty.
                        List<GoodsModel> goodsList = roomData.goodsList;
                        if (goodsList != null && goodsList.size() > 0) {
                            for (GoodsModel currentGoods : goodsList) {
                                if (currentGoods.shopId != null && currentGoods.shopId.toString().equals(roomData.productid)) {
                                    currentGoods.jumpRoomDetail(roomData.productid);
                                }
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            if (!TextUtils.isEmpty(roomData.productid)) {
                                bundle.putLong("goods_id",Long.valueOf(roomData.productid));
                            }
                            bundle.putString("room_id",roomData.roomid);
                            RouteNavigator.openWithBundle("/module_mall/goods_detail",bundle);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void showReplies(List<ItemReply> data) {
        // Both controllers get the same reply list.
        portraitRoomView.setReplyData(data);
        landscapeRoomView.setReplyData(data);
    }

    @Override
    public boolean isSendEnabled() {
        // Reads the requested orientation rather than the current one, so the value changes as
        // soon as setRequestedOrientation is called.
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == getRequestedOrientation();
    }

    @Override
    public void enableSend() {
        onReplySelected(new ActionCallback() {
            @Override
            public void onAction() {
                // Runs only after the router calls back.
                LiveShareHelper.openShopOrLogin(activity, roomData.roomname);
            }
        });


    }

    @Override
    public boolean isMuted() {
        // Constant false.
        return false;
    }

    @Override
    public void setMuted(boolean isMuted) {
        // The value is stored in keyboardShown, which isEmojiPanelShown returns.
        keyboardShown = isMuted;
    }

    @Override
    public void onFollowClick() {
        // An empty or null goods list shows a toast instead of opening a dialog. Otherwise the
        // dialog for the current orientation is reused, or created once with the shared dismiss
        // listener, and then filled with a fresh product list.
        if (roomData.goodsList != null && !roomData.goodsList.isEmpty()) {
            final MoreGoodsDialog target;
            if (isSendEnabled()) {
                if (landscapeGoodsDialog == null) {
                    landscapeGoodsDialog = new MoreGoodsDialog(this, 1);
                    landscapeGoodsDialog.setOnDismissListener(dismissListener);
                    landscapeGoodsDialog.setLiveRoom(roomData);
                    landscapeGoodsDialog.setPlatform(isSendEnabled() ? Platform.PC : Platform.PC_LAND);
                }
                target = landscapeGoodsDialog;
            } else {
                if (portraitGoodsDialog == null) {
                    portraitGoodsDialog = new MoreGoodsDialog(this, 0);
                    portraitGoodsDialog.setOnDismissListener(dismissListener);
                    portraitGoodsDialog.setLiveRoom(roomData);
                    portraitGoodsDialog.setPlatform(isSendEnabled() ? Platform.PC : Platform.PC_LAND);
                }
                target = portraitGoodsDialog;
            }
            fetchGoods(target);
        } else {
            ToastUtils.show("暂无更多商品");
        }
    }

    @Override
    public boolean isInputFocused() {
        // True while the portrait controller is attached and the pager is not. Before the first
        // switch to landscape the pager has no parent.
        return portraitRoomView.getParent() != null && viewPager.getParent() == null;
    }

    @Override
    public void setInputEnabled(boolean isInput) {
        //调整播放速度
        boolean not2x = !isInput;
        if (portraitRoomView != null) portraitRoomView.setIs1X(not2x);
        if (landscapeRoomView != null) landscapeRoomView.setIs1X(not2x);
        playerView.setPlayerSpeed(not2x ? 1 : 2);

        if (portraitRoomView != null) portraitRoomView.updatePlaySpeedText();
        if (landscapeRoomView != null) landscapeRoomView.updatePlaySpeedText();
    }

    @Override
    public void refreshInput() {
        //关注
        if (!UserCache.getInstance().isLoggedIn()) {
            RouteNavigator.openLoginForResult(activity, 3);
            return;
        }
        if (roomData.contentNumberDto == null) return;
        // The current status is passed so the presenter can toggle it.
        presenter.setSimpleFollow(roomData.contentNumberDto.id,roomData.attentionStatus);
    }

    /**
     * Binds the views, keeps the screen on, wires the title bar, applies the status bar style and
     * registers the keyboard listener, which onDestroy removes.
     */
    @Override
    public void initView() {
        bindViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (titleBar != null) {
            titleBar.setLeftLayoutClickListener(view -> {
                hideKeyboard2();
                // The back button hides the keyboard, then routes through LiveRouter with a
                // PcLiveRoomFinishCallback for this activity.
                LiveRouter.openLiveRoomWithNetwork(activity, roomData, Platform.PC,
                        new PcLiveRoomFinishCallback(this));
            });
            titleBar.setRightImageClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainNavDialog.show2(activity);
                }
            });
        }

        applyStatusBarStyle();
        KeyboardUtils.addKeyboardListener(this, keyboardHeightListener);
    }

    /**
     * true builds the helper on the portrait message list with mode 1, and false on the landscape
     * list with mode 0; callers pass isSendEnabled.
     */
    public void initChatHelper(boolean isConn) {
        if (isConn) {
            chatHelper = new LiveChatWidget(getContext(), roomData.roomid, portraitRoomView.getMessageRv(), roomData.chatRoomid, 1, roomData.useraccid, roomData.userid);
        } else {
            chatHelper = new LiveChatWidget(getContext(), roomData.roomid, landscapeRoomView.getMessageRv(), roomData.chatRoomid, 0, roomData.useraccid, roomData.userid);
        }
    }

    /**
     * token失效--重新进入聊天室 (游客身份)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginExpire(LoginExpireData account) {
        Logger.logInfo("token失效--重新进入聊天室(游客身份)..");
        // Does nothing if no chat helper was ever created.
        resetChat();
    }

    /**
     * 登录后--重新进入聊天室
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSucc(LogoutEvent account) {
        Logger.logInfo("登录后--重新进入聊天室..");
        resetChat();
    }

    @Override
    public void onProgress(int progress) {
        // Acts only when a SEEK_TO position listener is cached. It then updates the portrait bar
        // as a percent of the duration: position 30000 with duration 120000 gives 25.
        Object listener = CacheManager.getInstance().getTemp("SEEK_TO");
        if (listener instanceof PositionListener) {
            ((PositionListener) listener).onPosition(progress);
            long position = progress;
            try {
                // Float division does not throw on a zero duration: 0/0 is NaN and casts to 0,
                // while a positive position over 0 casts to Integer.MAX_VALUE.
                int percent = (int) ((float) position / portraitRoomView.getMediaDuration() * 100.0F);
                portraitRoomView.getProgressBar().setProgress(percent);
                String timeString = StringUtils.formatDuration(position);
                portraitRoomView.setTimeText(timeString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setHint(String hint) {
        // Sends the text through the chat helper, which exists only for rooms with a chat room id.
        chatHelper.sendText(hint);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait; otherwise it routes through LiveRouter and
        // finishes in the callback.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            LiveRouter.openLiveRoomWithNetwork(activity, roomData, Platform.PC, new ActionCallback() {
                @Override
                public void onAction() {
                    PCLiveRoomActivity.this.finish();
                }
            });
        }
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * Swaps the layout for the new orientation, using the requested orientation to choose.
     * Portrait shows the title bar and the portrait controller and sizes the player to screen
     * width at 16:9, so a width of 1080 gives height 607. Landscape hides the title bar and
     * attaches the pager, and sizes the player from screen height, so a height of 1080 gives width
     * 1920. Afterwards the follow state and the chat list target are refreshed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyStatusBarStyle();
        if (isSendEnabled()) {
            rootLayout.setBackgroundColor(DisplayUtils.getColor(ColorIds.app_bg));
            playerView.onTipHint(true);

            titleBar.setVisibility(View.VISIBLE);
            rootLayout.removeView(viewPager);
            // The view is detached first because addView throws IllegalStateException for a child
            // that already has a parent.
            if (portraitRoomView.getParent() != null)
                rootLayout.removeView(portraitRoomView);
            rootLayout.addView(portraitRoomView, portraitLayoutParams);
            portraitRoomView.updatePointTips();
            landscapeRoomView.updatePointTips();

            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = DensityUtils.getScreenWidth(activity);
            params.height = (int) (params.width * 9.0f / 16.0f);

        } else {
            rootLayout.setBackgroundColor(Color.BLACK);
            playerView.onLayoutHint(true);

            titleBar.setVisibility(View.GONE);
            Logger.logInfo("开始切换横屏布局");
            rootLayout.removeView(portraitRoomView);
            // The same detach-before-add rule applies to the pager.
            if (viewPager.getParent() != null)
                rootLayout.removeView(viewPager);
            rootLayout.addView(viewPager, landscapeLayoutParams);
            portraitRoomView.updatePointTips();
            landscapeRoomView.updatePointTips();

            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = DensityUtils.getScreenHeight(activity);
            params.width = (int) (params.height * 16 / 9.0f);

        }

        if (roomData != null) {
            portraitRoomView.setAttentionSelected(roomData.attentionStatus);
            landscapeRoomView.setAttentionSelected(roomData.attentionStatus);
        }
        // Without a chat helper there is no message list to move.
        if (chatHelper == null) return;
        if (isSendEnabled()) {
            chatHelper.setupRecycler(portraitRoomView.getMessageRv(), 1);
        } else {
            chatHelper.setupRecycler(landscapeRoomView.getMessageRv(), 0);
        }
    }

    public void switchToLandscape() {
        // The layout swap happens later, in onConfigurationChanged.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    /**
     * Releases what the activity set up: the network subscription, the chat helper, the keyboard
     * listener, the socket connection and the socket listener. clearCache also drops the player
     * callbacks registered in CacheManager, and all of this runs before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        portraitRoomView.resetThumbView();
        landscapeRoomView.resetThumbView();
        if (networkDisposable != null && !networkDisposable.isDisposed()) {
            networkDisposable.dispose();
        }
        if (chatHelper != null) {
            chatHelper.release();
            chatHelper = null;
        }

        KeyboardUtils.removeKeyboardListener(activity);
        LiveSocketHelper.getInstance().toggleConnection();
        roomEventListener = null;
        CacheManager.getInstance().clearCache();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Resubscribes the socket, and when room data exists it reattaches the player and reloads
        // the room.
        subscribeRoomChannel();
        if (roomData != null) {
            initPlayer();
            presenter.loadSimpleRoom(roomData.roomid);
        }

        if (portraitRoomView != null) portraitRoomView.updatePointTips();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only user drags update the time text. The progress is read as a percent of the duration,
        // so 25 with a duration of 120000 shows the formatted time for 30000.
        if (b) {
            float progress = i / 100f;

            if (portraitRoomView != null) {
                long duration = portraitRoomView.getMediaDuration();
                String timeString = StringUtils.formatDuration((long)(duration * progress));
                portraitRoomView.setTimeText(timeString);
            }

            if (landscapeRoomView != null) {
                long duration = landscapeRoomView.getMediaDuration();
                String timeString = StringUtils.formatDuration((long)(duration * progress));
                landscapeRoomView.setTimeText(timeString);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Handles request code 0 from showKeyboard, and only the first result is checked.
        if (requestCode == 0 && grantResults.length > 0) {
            boolean granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                presenter.enterSimpleRoom(roomData.roomid);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isSendEnabled();

        if (portraitRoomView != null) portraitRoomView.updateInputVisibility();
        // When the player reports a back press, the activity relaunches itself with the same room
        // data; otherwise a destroyed player is rebuilt.
        if (playerView.handleBackPressed()) {
            start(activity, roomData);
        } else if (playerView.isDestroyed()) {
            initPlayer();
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Marks both controllers as seeking; the SEEK_COMPLETE listener clears the flag once the
        // player finishes the seek.
        if (playerSeekListener != null) playerSeekListener.onStartTrackingTouch(seekBar);
        if (portraitRoomView != null) portraitRoomView.setInSeek(true);
        if (landscapeRoomView != null) landscapeRoomView.setInSeek(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only forwards the event; the seeking flag is cleared elsewhere by the seek-complete
        // callback.
        if (playerSeekListener != null) playerSeekListener.onStopTrackingTouch(seekBar);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWebSocketEvent(ShareEvent event) {
        // Resubscribes the room socket channel.
        subscribeRoomChannel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void peopleLeftPeopleCome(TextEvent textEvent) {
        // Type 1 notification, separate from the socket's types 2 and 3.
        if (portraitRoomView != null) portraitRoomView.showGiftNotification(textEvent.text, 1);
        if (landscapeRoomView != null) landscapeRoomView.showGiftNotification(textEvent.text, 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pointToImEvent(TextHolder textHolder) {
        // Sends the same point message to both controllers.
        if (portraitRoomView != null) portraitRoomView.showPointMessage(textHolder.value);
        if (landscapeRoomView != null) landscapeRoomView.showPointMessage(textHolder.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRoomDetail(RoomEvent roomEvent) {
        // Reloads the room detail and the replies once the presenter and room data exist.
        if (presenter != null && roomData != null) {
            presenter.loadSimpleRoom(roomData.roomid);
            presenter.loadSimpleReplies();
        }
    }
}
