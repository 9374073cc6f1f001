/*
 * Registers nineteen module_user routes into a caller-owned map keyed by path; each value is a
 * RouteMeta pointing at one Activity class to open for that path. The method only writes: it reads
 * nothing from the map, returns nothing and does not clear earlier entries, so keys from other
 * groups already in the map are left alone. Every entry shares the same route type, group string,
 * null parameter map, priority and extra. Entries therefore differ only in path and destination
 * class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

import vip.jpark.app.user.ui.address.AddressListActivity;
import vip.jpark.app.user.ui.aftersale.view.CusServiceDetailActivity;
import vip.jpark.app.user.ui.aftersale.view.CustomerServiceActivity;
import vip.jpark.app.user.ui.bank.DisManageActivity;
import vip.jpark.app.user.ui.bank.WithDrawRecordActivity;
import vip.jpark.app.user.ui.bank.WithdrawApplyActivity;
import vip.jpark.app.user.ui.comment.MyCommentActivity;
import vip.jpark.app.user.ui.helpcenter.HelpActivity;
import vip.jpark.app.user.ui.helpcenter.PlatformChinaMerchantsActivity;
import vip.jpark.app.user.ui.invoice.view.InvoiceModelManageActivity;
import vip.jpark.app.user.ui.invoice.view.ModifyInvoiceModelActivity;
import vip.jpark.app.user.ui.myfavorite.MyFavoriteActivity;
import vip.jpark.app.user.ui.myfollow.MyFollowActivity;
import vip.jpark.app.user.ui.order.OrderDetailActivity;
import vip.jpark.app.user.ui.order.OrderEntranceActivity;
import vip.jpark.app.user.ui.profile.UserProfileActivity;
import vip.jpark.app.user.ui.withdraw.AccountFlowActivity;
import vip.jpark.app.user.ui.withdraw.WithdrawResultActivity;
import vip.jpark.app.user.ui.zhuxiaoge.O2OOrderDetailActivity;

/**
 * Entries are listed in path order. Under Map semantics that order has no effect, except that if a
 * path were ever listed twice, the later line would replace the earlier one.
 */
public class ARouter$$Group$$module_user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/module_user/account_flow", RouteMeta.build(RouteType.ACTIVITY, AccountFlowActivity.class, "/module_user/account_flow", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/address_list", RouteMeta.build(RouteType.ACTIVITY, AddressListActivity.class, "/module_user/address_list", "module_user", null, -1, Integer.MIN_VALUE));
    // Paths and classes are named independently: /module_user/after_sale opens
    // CustomerServiceActivity, while /module_user/after_sale_detail opens
    // CusServiceDetailActivity. When tracing a navigation, search for the path string rather than
    // the class name.
    atlas.put("/module_user/after_sale", RouteMeta.build(RouteType.ACTIVITY, CustomerServiceActivity.class, "/module_user/after_sale", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/after_sale_detail", RouteMeta.build(RouteType.ACTIVITY, CusServiceDetailActivity.class, "/module_user/after_sale_detail", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/help_center", RouteMeta.build(RouteType.ACTIVITY, HelpActivity.class, "/module_user/help_center", "module_user", null, -1, Integer.MIN_VALUE));
    // The two invoice paths lead to different screens: /module_user/invoice opens
    // ModifyInvoiceModelActivity and /module_user/invoice_list opens InvoiceModelManageActivity.
    // Swapping either class changes what every caller of that path gets.
    atlas.put("/module_user/invoice", RouteMeta.build(RouteType.ACTIVITY, ModifyInvoiceModelActivity.class, "/module_user/invoice", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/invoice_list", RouteMeta.build(RouteType.ACTIVITY, InvoiceModelManageActivity.class, "/module_user/invoice_list", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/my_comment", RouteMeta.build(RouteType.ACTIVITY, MyCommentActivity.class, "/module_user/my_comment", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/my_favorite", RouteMeta.build(RouteType.ACTIVITY, MyFavoriteActivity.class, "/module_user/my_favorite", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/my_follow", RouteMeta.build(RouteType.ACTIVITY, MyFollowActivity.class, "/module_user/my_follow", "module_user", null, -1, Integer.MIN_VALUE));
    // The key my_recommend is the only path to DisManageActivity in this map, so renaming the path
    // breaks any caller still using the old string, even though the class itself is unchanged.
    atlas.put("/module_user/my_recommend", RouteMeta.build(RouteType.ACTIVITY, DisManageActivity.class, "/module_user/my_recommend", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/o2o_order_detail", RouteMeta.build(RouteType.ACTIVITY, O2OOrderDetailActivity.class, "/module_user/o2o_order_detail", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/order_detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/module_user/order_detail", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/order_entrance", RouteMeta.build(RouteType.ACTIVITY, OrderEntranceActivity.class, "/module_user/order_entrance", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/platformchinamerchants", RouteMeta.build(RouteType.ACTIVITY, PlatformChinaMerchantsActivity.class, "/module_user/platformchinamerchants", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/user_profile", RouteMeta.build(RouteType.ACTIVITY, UserProfileActivity.class, "/module_user/user_profile", "module_user", null, -1, Integer.MIN_VALUE));
    // The three withdraw paths map to three distinct classes. withdraw_record points at
    // WithDrawRecordActivity, whose capitalisation differs from WithdrawApplyActivity and
    // WithdrawResultActivity, so match the imported names exactly when editing.
    atlas.put("/module_user/withdraw_apply", RouteMeta.build(RouteType.ACTIVITY, WithdrawApplyActivity.class, "/module_user/withdraw_apply", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/withdraw_record", RouteMeta.build(RouteType.ACTIVITY, WithDrawRecordActivity.class, "/module_user/withdraw_record", "module_user", null, -1, Integer.MIN_VALUE));
    atlas.put("/module_user/withdraw_result", RouteMeta.build(RouteType.ACTIVITY, WithdrawResultActivity.class, "/module_user/withdraw_result", "module_user", null, -1, Integer.MIN_VALUE));
  }
}
