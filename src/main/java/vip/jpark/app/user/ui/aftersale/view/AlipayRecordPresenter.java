package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

/**
 * Presenter contract for the Alipay record screen; adds nothing to the base.
 */
public interface AlipayRecordPresenter extends IPresenterContract<AlipayRecordView> {

}
