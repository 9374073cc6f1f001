/*
 * Presenter contract for the address list screen, bound to AddressListView.
 */
package vip.jpark.app.user.ui.address;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface AddressListPresenter extends IPresenterContract<AddressListView> {

}
