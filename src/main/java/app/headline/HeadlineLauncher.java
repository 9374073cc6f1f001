/*
 * Opens the headline web page inside the app's web activity, using a fixed title and header
 * drawable and a URL made of the site base, a fixed route and query, and the cached user token.
 */
package app.headline;

import android.content.Context;

import app.res.DrawableRes;

import app.config.UrlConfig;
import vip.jpark.app.baseui.ui.webview.WebAPPActivity;
import vip.jpark.app.common.uitls.UserCache;

public class HeadlineLauncher {

    public static void openHeadline(Context context) {
        WebAPPActivity.startWithStringTitle(context, DrawableRes.home_jpark_head, "LUMORA头条",
                UrlConfig.getSiteUrl() + "jpark-webapp/#/headlineHome?type=2" + "&token=" + UserCache.getInstance().getToken());
    }

}
