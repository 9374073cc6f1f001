/*
 * Registers eleven module_mall routes by filling a caller-supplied map, so that looking up a path
 * string yields the RouteMeta for one Activity. The single method does plain puts only, with no
 * lookups, no clearing and no return value. Calling it a second time rewrites the same eleven keys
 * with values of equal content, so the map's entries stay the same.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import vip.jpark.app.mall.custom.GemCustomEntranceActivity;
import vip.jpark.app.mall.location.CityListActivity;
import vip.jpark.app.mall.o2o.view.O2OEntranceActivity;
import vip.jpark.app.mall.ui.BuyInTimeDetailActivity;
import vip.jpark.app.mall.ui.CouponGoodsActivity;
import vip.jpark.app.mall.ui.GoodsDetailActivity;
import vip.jpark.app.mall.ui.GroupBuyActivity;
import vip.jpark.app.mall.ui.MallEntranceActivity;
import vip.jpark.app.mall.ui.MeasureWebActivity;
import vip.jpark.app.mall.ui.PaySuccessActivity;
import vip.jpark.app.mall.ui.SearchActivity;

/**
 * To add a mall screen, add one put here with a new path; reusing a path already in this list
 * would replace the earlier mapping instead of adding a second one.
 */
public class ARouter$$Group$$module_mall implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_mall/buy_in_time", RouteMeta.build(RouteType.ACTIVITY, BuyInTimeDetailActivity.class, "/module_mall/buy_in_time", "module_mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_mall/coupon_goods", RouteMeta.build(RouteType.ACTIVITY, CouponGoodsActivity.class, "/module_mall/coupon_goods", "module_mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_mall/gem_entrance", RouteMeta.build(RouteType.ACTIVITY, GemCustomEntranceActivity.class, "/module_mall/gem_entrance", "module_mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_mall/goods_detail", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailActivity.class, "/module_mall/goods_detail", "module_mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_mall/group_buy", RouteMeta.build(RouteType.ACTIVITY, GroupBuyActivity.class, "/module_mall/group_buy", "module_mall", null, -1, Integer.MIN_VALUE));
    // Keys and class names need not match, because callers pass the key: /module_mall/location
    // reaches CityListActivity, and /module_mall/gem_entrance reaches GemCustomEntranceActivity.
    atlas.put("/module_mall/location", RouteMeta.build(RouteType.ACTIVITY, CityListActivity.class, "/module_mall/location", "module_mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_mall/mall_entrance", RouteMeta.build(RouteType.ACTIVITY, MallEntranceActivity.class, "/module_mall/mall_entrance", "module_mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_mall/measure", RouteMeta.build(RouteType.ACTIVITY, MeasureWebActivity.class, "/module_mall/measure", "module_mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_mall/o2o_entrance", RouteMeta.build(RouteType.ACTIVITY, O2OEntranceActivity.class, "/module_mall/o2o_entrance", "module_mall", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_mall/pay_succ", RouteMeta.build(RouteType.ACTIVITY, PaySuccessActivity.class, "/module_mall/pay_succ", "module_mall", null, -1, Integer.MIN_VALUE));
    // Like every entry here, this one passes null for the typed-parameter map, so no argument
    // types are recorded for these screens. It also uses the same -1 priority and
    // Integer.MIN_VALUE extra as every other entry.
    atlas.put("/module_mall/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/module_mall/search", "module_mall", null, -1, Integer.MIN_VALUE));
  }
}
