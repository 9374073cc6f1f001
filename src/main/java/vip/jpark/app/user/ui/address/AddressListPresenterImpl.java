/*
 * Fetches the addresses with one POST request and reports either the list or the failure to the
 * bound AddressListView.
 */
package vip.jpark.app.user.ui.address;

import java.util.List;

import vip.jpark.app.baseui.ui.base.BasePresenter;
import app.api.ApiRequest;
import app.api.BaseApiCallback;

import vip.jpark.app.common.bean.user.AddressListInfo;

public class AddressListPresenterImpl extends BasePresenter<AddressListView> implements AddressListPresenter {

    public void requestAddressList() {
        ApiRequest request = ApiRequest.post("jf-jpark-appstore-web-api/user/getUserShippingAddressByUserId");
        // A failure reaches the user through mView.showError, which puts the page layout into its
        // failed state.
        request.withoutErrorToast();
        request.setContext(getContext());
        request.execute(new BaseApiCallback<List<AddressListInfo>>() {
            @Override
            public void onError(Throwable t) {
                mView.showError();
            }

            @Override
            public void onSuccess(List<AddressListInfo> addressListInfos) {
                mView.setAddressList(addressListInfos);
            }
        });
    }

}
