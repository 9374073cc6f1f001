/*
 * Presenter contract for the user info screen, tied to UserInfoView and adding no methods.
 */
package vip.jpark.app.user.ui.profile.userinfo;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface UserInfoPresenter extends IPresenterContract<UserInfoView> {

}
