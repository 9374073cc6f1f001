/*
 * Starts other installed apps and a WeChat mini program. launchApp pairs a Context for the target
 * package from createPackageContext with the launcher Intent from findLaunchIntent, and starts the
 * activity only when both exist. openBuyerApp first checks through PackageManager that the buyer
 * package is installed, and shows a toast instead when it is not.
 */
package vip.jpark.app.common.uitls;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * App调用工具
 */

public class AppLauncher {

    /**
     * 根据package寻找APP启动入口
     */
    public static Intent findLaunchIntent(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();

        Intent mainIntent = new Intent(Intent.ACTION_MAIN);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK is required because launchApp starts this intent from a package Context rather
        // than from an Activity.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        String name = null;
        // Takes the first launcher activity whose package equals packageName. The result is null
        // when none matches, so an app without a launcher entry cannot be started this way.
        List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 1);
        for (int i = 0; i < pkgAppsList.size(); i++) {
            ResolveInfo info = pkgAppsList.get(i);
            if (info.activityInfo.packageName.equals(packageName)) {
                name = info.activityInfo.name;
                break;
            }
        }
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        ComponentName componetName = new ComponentName(packageName, name);
        mainIntent.setComponent(componetName);
        return mainIntent;
    }

    /**
     * Builds a WeChat API client with the app id from AppConstants and asks it to open the release
     * build of the mini program named in req.userName; the result of sendReq is not checked.
     */
    public static void openOfficialAccount() {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(AppGlobals.getContext(), AppConstants.wxAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        wxApi.sendReq(req);
    }

    /**
     * 创建APP上下文
     */
    public static Context createPackageContext(Context context, String packageName) {
        Context pkgContext = null;
        // Its own package needs no new Context. Any other package gets one that includes its code,
        // and the result is null when that package is not installed.
        if (context.getPackageName().equals(packageName)) {
            pkgContext = context;
        } else {
            try {
                pkgContext = context.createPackageContext(packageName,
                        Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pkgContext;
    }

    /**
     * 打开买手端APP，未安装时提示
     */
    public static void openBuyerApp() {
        // getPackageInfo throws rather than returning null for a missing package, so a null value
        // after the catch means the buyer app is absent.
        PackageInfo jparkApp = null;
        try {
            jparkApp = AppGlobals.getContext().getPackageManager()
                    .getPackageInfo("vip.jpark.app.buyer", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (jparkApp == null) {
            ToastUtils.show("未安装示例应用");
            return;
        }
        launchApp(AppGlobals.getContext(), "vip.jpark.app.buyer");
    }

    /**
     * 根据包名启动APP
     */
    public static boolean launchApp(Context context, String packageName) {
        // Returns false, without starting anything, when the package is missing or has no launcher
        // activity.
        Context pkgContext = createPackageContext(context, packageName);
        Intent intent = findLaunchIntent(context, packageName);
        if (pkgContext != null && intent != null) {
            pkgContext.startActivity(intent);
            return true;
        }
        return false;
    }

}
