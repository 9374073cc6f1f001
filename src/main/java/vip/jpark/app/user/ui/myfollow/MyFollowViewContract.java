package vip.jpark.app.user.ui.myfollow;

import app.core.lib.base.mvp.IPresenterContract;

/**
 * Presenter contract for MyFollowView; it adds no methods of its own.
 */
public interface MyFollowViewContract extends IPresenterContract<MyFollowView> {
}
