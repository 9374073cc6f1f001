package vip.jpark.app.user.ui.address;

import app.core.lib.base.mvp.IPresenterContract;

/**
 * Contract binding the presenter to AddressListView. requestAddressList is declared only on the
 * implementation.
 */
public interface AddressListPresenter extends IPresenterContract<AddressListView> {

}
