package vip.jpark.app.shop.login;

import lib.mobile.kit.core.mvp.IPresenterContract;

/**
 * Binds the presenter to LoginView; declares no methods of its own.
 */
public interface LoginContract extends IPresenterContract<LoginView> {
}
