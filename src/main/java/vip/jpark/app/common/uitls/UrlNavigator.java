/*
 * Opens a URL either as a WeChat mini program page or in an in-app web screen chosen through
 * RouteNavigator. For the app's own web pages it appends login and layout query parameters.
 */
package vip.jpark.app.common.uitls;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.config.UrlConfig;
import app.route.RouteNavigator;
import com.gyf.immersionbar.ImmersionBar;

public class UrlNavigator {


    public static void navigate(String url, Activity activity, int miniWx, String userName) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // miniWx 1 hands url to launchMiniProgram as the page path; any other value routes the URL
        // to a web screen.
        if (miniWx == 1) {
            launchMiniProgram(url, userName);
        } else {
            Bundle bundle = new Bundle();
            // A '?' is added first when missing, so every parameter below can be appended with
            // '&'.
            if (!url.contains("?")) {
                url += "?";
            }
            // This check must come before the jpark-uniapp branch, because these paths contain
            // that text too. Relative paths are prefixed with the web base URL and always get the
            // token, even when it is empty.
            if (!url.contains("http://") && !url.contains("https://") && url.contains("jpark-uniapp/#/pages/jpark/brandProject")) {
                String url2 = UrlConfig.getWebUrl() + url;
                url2 += "&comefrom=1";
                url2 += "&token=" + UserCache.getInstance().getToken();
                url2 += "&height=" + DensityUtils.px2dp(ImmersionBar.getStatusBarHeight(activity));
                bundle.putString("flag_url", url2);
                RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
                return;
            }
            if (url.contains("jpark-webapp/#/manghe")) {
                // The token is added only when the user is logged in, the URL has no token yet and
                // its host matches the host of the web base URL.
                final String urlTmp = StringUtils.isNotEmpty(UserCache.getInstance().getToken()) && !url.contains("token=") && isWebHost(url) ? url + "&token=" + UserCache.getInstance().getToken() : url;
                bundle.putString("flag_url", urlTmp);
                bundle.putString("flag_title", "示例商城");
                RouteNavigator.openWithBundle("/baseui/url_h5_activity", bundle);
                return;
            }
            // Adds each missing parameter. A relative "jpark-uniapp/#/pages/a" becomes
            // "jpark-uniapp/#/pages/a?&height=H&comefrom=1&shopUserId=U", with no token because it
            // has no host.
            if (url.contains("jpark-uniapp")) {
                String url1 = url;
                if (!url.contains("height=")) {
                    url1 += "&height=" + DensityUtils.px2dp(ImmersionBar.getStatusBarHeight(activity));
                }
                if (!url1.contains("comefrom=")) {
                    url1 += "&comefrom=1";
                }
                if (StringUtils.isNotEmpty(UserCache.getInstance().getToken()) && !url.contains("token=") && isWebHost(url)) {
                    url1 += "&token=" + UserCache.getInstance().getToken();
                }
                if (!url1.contains("shopUserId=")) {
                    url1 += "&shopUserId=" + UserCache.getInstance().getUserId();
                }
                bundle.putString("flag_url", url1);
                RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
                return;
            }
            bundle.putString("flag_url", url);
            RouteNavigator.openWithBundle("/baseui/day_url_activity", bundle);
        }
    }

    private static boolean isWebHost(String url) {
        // The host match ignores case. A URL without a host, such as a relative path, never
        // matches.
        String host = Uri.parse(url).getHost();
        String webHost = Uri.parse(String.valueOf(UrlConfig.getWebUrl())).getHost();
        return host != null && host.equalsIgnoreCase(webHost);
    }


    public static void launchMiniProgram(String path, String userName) {
        // A leading slash is dropped. An empty path leaves req.path unset, so the mini program
        // opens at its home page.
        String miniPath = path.startsWith("/") ? path.substring(1) : path;
        Log.d("sdaasdada", path + "=====" + userName);
        IWXAPI wxApi = WXAPIFactory.createWXAPI(AppGlobals.getContext(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        if (!path.isEmpty()) {
            req.path = miniPath; // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        wxApi.sendReq(req);
    }
}
