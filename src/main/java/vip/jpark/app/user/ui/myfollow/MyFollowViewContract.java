/*
 * Presenter-side contract that ties MyFollowView in as its view type and adds no methods.
 */
package vip.jpark.app.user.ui.myfollow;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface MyFollowViewContract extends IPresenterContract<MyFollowView> {
}
