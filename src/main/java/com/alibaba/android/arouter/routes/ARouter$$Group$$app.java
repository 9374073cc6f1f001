/*
 * Registers six routes of the app group by filling a caller-supplied map from path string to
 * RouteMeta, where each RouteMeta names one Activity class to open for that path. The single
 * method only adds entries: it neither reads nor clears the map, so the caller owns the map and
 * decides when to call.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import vip.jpark.app.shop.MainActivity;
import vip.jpark.app.shop.home.study.LessonDetailActivity;
import vip.jpark.app.shop.home.study.SubmitOrderActivity;
import vip.jpark.app.shop.login.LoginActivity;
import vip.jpark.app.shop.login.ProtocolActivity;
import vip.jpark.app.shop.message.MessageActivity;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments after the class are the path, the group, a typed-parameter map (null here, so
    // no argument types are declared), a priority and an extra; every entry in this group passes
    // the same -1 and Integer.MIN_VALUE for the last two.
    atlas.put("/app/home/study", RouteMeta.build(RouteType.ACTIVITY, LessonDetailActivity.class, "/app/home/study", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/home/submit", RouteMeta.build(RouteType.ACTIVITY, SubmitOrderActivity.class, "/app/home/submit", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/main_act", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/main_act", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/message", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/app/message", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/to_h5_login", RouteMeta.build(RouteType.ACTIVITY, ProtocolActivity.class, "/app/to_h5_login", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/to_login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/to_login", "app", null, -1, Integer.MIN_VALUE));
  }
}
