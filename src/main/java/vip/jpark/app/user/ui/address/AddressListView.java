/*
 * View contract for the address list, which receives the fetched addresses from the presenter.
 */
package vip.jpark.app.user.ui.address;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.user.AddressListInfo;

public interface AddressListView extends IView {
    void setAddressList(List<AddressListInfo> list);
}
