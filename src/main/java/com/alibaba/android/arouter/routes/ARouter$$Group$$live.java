/*
 * Registers the live module's screens with ARouter. loadInto puts one RouteMeta per path into the
 * atlas map it is given, keyed by the same path string it records inside. All nine entries are
 * activity routes in group "live", the name under which the module's root table lists this class,
 * so ARouter reaches this table through that group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import vip.jpark.app.live.ui.AudienceActivity;
import vip.jpark.app.live.ui.CaptureActivity;
import vip.jpark.app.live.ui.CaptureDetailActivity;
import vip.jpark.app.live.ui.CreateLiveRoomActivity;
import vip.jpark.app.live.ui.LiveGoodsListActivity;
import vip.jpark.app.live.ui.LiveListActivity;
import vip.jpark.app.live.ui.LiveProductChooseActivity;
import vip.jpark.app.live.ui.MyLiveListActivity;
import vip.jpark.app.live.ui.PCLiveRoomActivity;

/**
 * Route table for group "live": the @Route screens of the live module.
 */
public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments in order: route type, target class, path, group, parameter types (null, none
    // declared), priority -1 and extras Integer.MIN_VALUE, which are the @Route defaults.
    atlas.put("/live/audience", RouteMeta.build(RouteType.ACTIVITY, AudienceActivity.class, "/live/audience", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/capture", RouteMeta.build(RouteType.ACTIVITY, CaptureActivity.class, "/live/capture", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/create_live_room", RouteMeta.build(RouteType.ACTIVITY, CreateLiveRoomActivity.class, "/live/create_live_room", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/live_capture_detail", RouteMeta.build(RouteType.ACTIVITY, CaptureDetailActivity.class, "/live/live_capture_detail", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/live_choose_product", RouteMeta.build(RouteType.ACTIVITY, LiveProductChooseActivity.class, "/live/live_choose_product", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/live_goods_list", RouteMeta.build(RouteType.ACTIVITY, LiveGoodsListActivity.class, "/live/live_goods_list", "live", null, -1, Integer.MIN_VALUE));
    // Keys must stay unique; putting the same path twice would replace the earlier route.
    atlas.put("/live/live_list", RouteMeta.build(RouteType.ACTIVITY, LiveListActivity.class, "/live/live_list", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/my_live_list", RouteMeta.build(RouteType.ACTIVITY, MyLiveListActivity.class, "/live/my_live_list", "live", null, -1, Integer.MIN_VALUE));
    atlas.put("/live/pc_live_room", RouteMeta.build(RouteType.ACTIVITY, PCLiveRoomActivity.class, "/live/pc_live_room", "live", null, -1, Integer.MIN_VALUE));
  }
}
