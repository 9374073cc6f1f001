/*
 * Binds the login presenter contract to LoginView and declares nothing else.
 */
package vip.jpark.app.shop.login;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface LoginContract extends IPresenterContract<LoginView> {
}
