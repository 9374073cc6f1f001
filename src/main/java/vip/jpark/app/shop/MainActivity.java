/*
 * Hosts the app's main tab screen and reacts to app-wide EventBus events and OpenInstall wake-ups.
 * initView builds the tab view into the content layout and asks the presenter for version info.
 * initData registers this activity on EventBus and checks the launch intent for a wake-up, and
 * onDestroy unregisters it, so the subscriber methods only run in between. Most handlers look up a
 * service through ServiceRegistry and act on it in onResult; when no service is found, onEmpty
 * passes the same callback to CallbackDispatcher. A login-expired event clears stored preferences
 * and the user cache, then asks the account service to log out.
 */
package vip.jpark.app.shop;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import core.app.common.base.activity.AppStatus;
import vip.jpark.app.baseui.ui.base.BaseMvpActivity;
import app.api.ApiRequest;
import lib.app.common.core.net.request.HttpCallback;
import app.service.AccountService;
import app.service.LiveNavigator;
import app.service.ResultListener;
import app.service.callback.CallbackDispatcher;
import app.service.callback.ServiceCallback;
import app.service.registry.ServiceRegistry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vip.jpark.app.common.bean.LoginExpireData;
import vip.jpark.app.common.event.CountEvent;
import vip.jpark.app.common.event.DismissEvent;
import vip.jpark.app.common.event.IndexEvent;
import vip.jpark.app.common.event.LiveRoomEvent;
import vip.jpark.app.common.event.PositionEvent;
import vip.jpark.app.common.event.RefreshEvent;
import vip.jpark.app.common.event.SwitchEvent;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.EventBusUtils;
import vip.jpark.app.common.uitls.Logger;
import vip.jpark.app.common.uitls.StringUtils;
import vip.jpark.app.common.uitls.ThreadUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.shop.badge.BadgeUtils;
import vip.jpark.app.shop.base.MainContract;
import vip.jpark.app.shop.base.MainPresenter;
import vip.jpark.app.shop.home.data.ActivityModel;
import vip.jpark.app.shop.widget.ActivityDialog;
import vip.jpark.app.shop.widget.MainTabInfo;

@Route(path = "/app/main_act")
public class MainActivity extends BaseMvpActivity<MainPresenter>
        implements MainContract.View {
    /**
     * Container that receives the tab view in initView.
     */
    LinearLayout contentLayout;

    private MainTabInfo tabInfo;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long lastBackPressTime;

    // OpenInstall wake-up callback
    com.fm.openinstall.listener.AppWakeUpAdapter openInstallCallback = new com.fm.openinstall.listener.AppWakeUpAdapter() {
        @Override
        public void onWakeUp(com.fm.openinstall.model.AppData data) {
            // Only the wake-up data is logged.
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + data.toString() );
            data.getChannel();
            data.getData();
        }
    };

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        contentLayout = findViewById(R.id.contentLly);
        // tabInfo is created here, and onDestroy calls release on it without a null check, so
        // initView must have run first.
        tabInfo = new MainTabInfo(this, contentLayout);
        contentLayout.addView(tabInfo.getView());
        // The version query is skipped when no presenter is attached.
        if (presenter != null) {
            presenter.queryVersionInfo();
        }
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // Handles a wake-up carried by the launching intent; onNewIntent repeats this for intents
        // that reach an already-running instance.
        com.fm.openinstall.OpenInstall.getWakeUp(getIntent(), openInstallCallback);
    }

    @Override
    protected int getTabCount() {
        return 3;
    }


    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit: with the last press at 10000, a press at 11500 gives
        // 1500, which is not over 2000, so the activity finishes; a press at 12500 gives 2500, so
        // the toast shows again and the time resets to 12500.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(this, R.string.press_once_again_to_exit, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeEvent(final DismissEvent isDismissEvent) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void aliasEvent(RefreshEvent event) {
        // Runs only when the user is logged in and has a non-empty user id, so listeners never get
        // an empty id.
        if (UserCache.getInstance().isLoggedIn() &&
                StringUtils.isNotEmpty(UserCache.getInstance().getUserId())) {
            final String userId = UserCache.getInstance().getUserId();
            AppGlobals.getRealAlias(userId);

            ServiceRegistry.dispatch(ResultListener.class, new ServiceCallback<ResultListener>() {
                @Override
                public void onEmpty() {
                    CallbackDispatcher.dispatch(this);
                }

                @Override
                public void onResult(ResultListener service) {
                    // Every listener found receives the user id captured before dispatch.
                    service.onResult(userId);
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabInfoEvent(SwitchEvent event) {
        if (tabInfo != null) {
            // The event's enabled flag sets whether the bottom bar is hidden.
            tabInfo.setBottomBarHidden(event.enabled);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadgeEvent(CountEvent countEvent) {
        // A positive count is shown as given; zero or negative triggers a request for the unread
        // message count, and that response is shown only if it is not null.
        if (countEvent.count > 0) {
            BadgeUtils.showBadge(countEvent.count,this);
        } else {
            ApiRequest apirequest = ApiRequest.get("jf-jpark-appstore-web-api/shopMessage/queryMyUnreadMessageCount");
            apirequest.setContext(getContext());
            apirequest.execute(new HttpCallback<Integer>() {
                @Override
                public void onSuccess(Integer response) {
                    if (response != null) {
                       BadgeUtils.showBadge(response,MainActivity.this);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tabs are released after the base class teardown; the callback reference is dropped after
        // EventBus unregistration.
        tabInfo.release();
        EventBus.getDefault().unregister(this);
        openInstallCallback = null;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing "tabIndex" extra yields -1 and leaves the current tab alone; for example,
            // tabIndex 2 switches to the third of the three tabs.
            int index = bundle.getInt("tabIndex", -1);
            if (index != -1) {
                tabInfo.switchTab(index);
            }
        }
        com.fm.openinstall.OpenInstall.getWakeUp(intent, openInstallCallback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When logged out and the badge is visible, the badge count is reset to the fixed value 8.
        if (!UserCache.getInstance().isLoggedIn()) {
            if (tabInfo!=null&&tabInfo.isBadgeVisible()) {
                tabInfo.setBadgeCount(8);
            }
        }
        // Clears the shared close flag each time this screen resumes.
        if (AppStatus.close) {
            AppStatus.close = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every onStart, including a return from the background, schedules opening the live event
        // page with a new, empty LiveRoomEvent 2000 ms later.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                ServiceRegistry.dispatch(LiveNavigator.class, new ServiceCallback<LiveNavigator>() {
                    @Override
                    public void onEmpty() {
                        CallbackDispatcher.dispatch(this);
                    }

                    @Override
                    public void onResult(LiveNavigator result) {
                        result.openEventPage(context, new LiveRoomEvent());
                    }
                });

            }
        }, 2000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchFragmen(PositionEvent positionEvent){
        // The tab's current index is updated before switching, so both hold the event's position.
        tabInfo.currentTab = positionEvent.getPosition();
        tabInfo.switchTab(tabInfo.currentTab);
    }

    /**
     * 开启直播间事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startLiveWindowEvent(final LiveRoomEvent event) {
        Logger.logInfo("开启窗口事件");
        // Unlike the delayed call in onStart, this passes the received event through to the live
        // navigator.
        ServiceRegistry.dispatch(LiveNavigator.class, new ServiceCallback<LiveNavigator>() {
            @Override
            public void onEmpty() {
                CallbackDispatcher.dispatch(this);
            }

            @Override
            public void onResult(LiveNavigator service) {
                service.openEventPage(context, event);
            }
        });
    }

    /**
     * 登录过期事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginExpireEvent(LoginExpireData event) {
        // The home tab index is posted first, and local state is cleared before the account
        // service is told to log out.
        EventBusUtils.post(new IndexEvent(0));
        SharedPreferences.Editor editor = AppPrefs.getExistingInstance().getEditor();
        // commit writes the cleared preferences synchronously, so they are already gone when the
        // user cache is cleared next.
        editor.clear();
        editor.commit();
        UserCache.getInstance().clear();
        ServiceRegistry.dispatch(AccountService.class, new ServiceCallback<AccountService>() {
            @Override
            public void onEmpty() {
                CallbackDispatcher.dispatch(this);
            }

            @Override
            public void onResult(AccountService service) {
                service.logout();
            }
        });
    }

    @Override
    public void sendActivity(List<ActivityModel> list) {
        // A new dialog is built for each list the presenter sends.
        new ActivityDialog(this).showActivities(list);
    }
}
