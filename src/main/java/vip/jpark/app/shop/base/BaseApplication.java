/*
 * Application class that installs multidex as soon as its base context is attached, then in
 * onCreate runs initModules only when the stored flag app_is_show_v1 reads true. initModules
 * registers the feature modules first and then calls initSdk. initSdk starts, in this sequence,
 * file utilities, the customer-service chat SDK, crash reporting, the X5 web core, install
 * attribution, the player cache and push. options and QiYuImageLoader give the chat SDK its
 * configuration and image loading, and getProcessName lets initSdk tell the main process apart
 * from the others.
 */
package vip.jpark.app.shop.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.util.Log;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.fm.openinstall.OpenInstall;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import core.app.common.base.activity.AppStatus;
import app.live.nav.LiveModuleInitializer;
import app.resource.FragmentRegistrar;
import app.res.id.AppInitializer;
import app.im2.ImManager;
import vip.jpark.app.pay.PayModuleRegistrar;

import vip.jpark.app.baseui.preview.exoplayer.PlayerCacheHolder;
import vip.jpark.app.common.uitls.AppGlobals;
import vip.jpark.app.common.uitls.AppPrefs;
import vip.jpark.app.common.uitls.ChatSdkManager;
import vip.jpark.app.common.uitls.FileUtils;
import vip.jpark.app.common.uitls.UserCache;
import vip.jpark.app.shop.R;

public class BaseApplication extends AppStatus {

    /**
     * Finds the current process name by matching Process.myPid() against the running app
     * processes; returns null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (null == context) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    private void initSdk() {
        Log.d("asdadsadsawqw", " 初始化第三方sdk");
        FileUtils.init(this);
        // The chat SDK is initialized with the custom options and the Glide-backed image loader
        // before ChatSdkManager sets itself up on top of it.
        Unicorn.init(this, "YOUR_QIYU_APP_KEY", options(), new QiYuImageLoader(this));
        //配置七鱼
        ChatSdkManager.getInstance().init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        //初始化cx_x5sdk
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5) {
                //x5內核初始化完成的回调
                Log.d("app121212", " onViewInitFinished is " + isX5);
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
        // 非主进程的WebView使用独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Since Android P a WebView data directory can't be shared between processes, so any
            // process whose name differs from the package name gets its own suffix.
            String processName = getProcessName(this);
            if (!this.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Attribution is initialized only in the main process, so other processes that run this
        // Application skip it.
        if (OpenInstall.isMainProcess(getApplicationContext())) {
            OpenInstall.init(getApplicationContext());
        }
        PlayerCacheHolder.setApplication((Application) getContext());

        // Push debug logging is switched off before the push SDK is initialized.
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Only a logged-in user gets a push alias: the shop id is passed as the alias, with
        // sequence number 1.
        if (UserCache.getInstance().isLoggedIn()) {
            String alias = UserCache.getInstance().getShopId();
            AppGlobals.getRealAlias(alias);
            JPushInterface.setAlias(AppGlobals.getContext(), 1, alias);
        }


    }

    /**
     * 自定义七鱼 obtion
     * */
    private YSFOptions options() {
        // Builds the chat SDK options: the launcher icon for status-bar notifications, and link
        // handling for bot messages.
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        //设置状态栏消息通知
        options.statusBarNotificationConfig.notificationSmallIconId = R.mipmap.ic_launcher;
        // Links tapped in bot messages open through an ACTION_VIEW intent, in whichever app
        // handles that URI.
        options.onBotEventListener = new OnBotEventListener() {
            @Override
            public boolean onUrlClick(Context context, String url) {
                //设置机器人超链接打开方式
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent);
                return true;
            }
        };
        return options;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, so classes in secondary
        // dex files can be loaded before onCreate runs.
        androidx.multidex.MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The flag app_is_show_v1 gates all module and SDK setup; while it reads false, nothing in
        // initModules runs at start-up.
        if (AppPrefs.getExistingInstance().getBoolean3("app_is_show_v1",
                false, true)) {
            initModules();
        }
    }

    /**
     * Registers the modules and starts the SDKs. Runs from onCreate once the user has agreed to
     * the privacy policy, and from the launcher at the moment they agree.
     */
    public void initModules() {
        new ImManager().init();
        new LiveModuleInitializer().init();
        new FragmentRegistrar().register();
        new AppInitializer().init();
        new PayModuleRegistrar().registerModule();
        initSdk();
    }
}
