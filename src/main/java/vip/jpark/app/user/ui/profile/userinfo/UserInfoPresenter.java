package vip.jpark.app.user.ui.profile.userinfo;

import app.base.module.common.mvp.IPresenterContract;

/**
 * Declares no methods of its own; the update calls exist only on UserInfoPresenterImpl.
 */
public interface UserInfoPresenter extends IPresenterContract<UserInfoView> {

}
