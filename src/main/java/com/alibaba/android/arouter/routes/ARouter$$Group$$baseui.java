/*
 * Registers seven baseui-group routes into a caller-owned map, pairing each path with a RouteMeta
 * that opens one Activity. Each entry is an independent put, so their order only matters for
 * readability.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import vip.jpark.app.baseui.serverconfig.ServerUrlConfigActivity;
import vip.jpark.app.baseui.ucrop.JparkCropActivity;
import vip.jpark.app.baseui.ui.webview.AgentWebX5Activity;
import vip.jpark.app.baseui.ui.webview.DayUrlActivity;
import vip.jpark.app.baseui.ui.webview.H5TitleActivity;
import vip.jpark.app.baseui.ui.webview.UrlActivity;
import vip.jpark.app.baseui.ui.webview.WebActivity;

public class ARouter$$Group$$baseui implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path appears twice, as the map key and inside RouteMeta, and the group argument "baseui"
    // repeats the first path segment in every entry here; all three must change together when a
    // path is edited.
    atlas.put("/baseui/day_url_activity", RouteMeta.build(RouteType.ACTIVITY, DayUrlActivity.class, "/baseui/day_url_activity", "baseui", null, -1, Integer.MIN_VALUE));
    atlas.put("/baseui/image_crop", RouteMeta.build(RouteType.ACTIVITY, JparkCropActivity.class, "/baseui/image_crop", "baseui", null, -1, Integer.MIN_VALUE));
    atlas.put("/baseui/server_url_configure", RouteMeta.build(RouteType.ACTIVITY, ServerUrlConfigActivity.class, "/baseui/server_url_configure", "baseui", null, -1, Integer.MIN_VALUE));
    atlas.put("/baseui/url_activity", RouteMeta.build(RouteType.ACTIVITY, UrlActivity.class, "/baseui/url_activity", "baseui", null, -1, Integer.MIN_VALUE));
    atlas.put("/baseui/url_agentweb_activity", RouteMeta.build(RouteType.ACTIVITY, AgentWebX5Activity.class, "/baseui/url_agentweb_activity", "baseui", null, -1, Integer.MIN_VALUE));
    atlas.put("/baseui/url_h5_activity", RouteMeta.build(RouteType.ACTIVITY, H5TitleActivity.class, "/baseui/url_h5_activity", "baseui", null, -1, Integer.MIN_VALUE));
    // Map.put replaces any entry already stored under this key, so if the same path were also put
    // into this map from elsewhere, whichever put ran last would decide which Activity opens.
    atlas.put("/baseui/web_activity", RouteMeta.build(RouteType.ACTIVITY, WebActivity.class, "/baseui/web_activity", "baseui", null, -1, Integer.MIN_VALUE));
  }
}
