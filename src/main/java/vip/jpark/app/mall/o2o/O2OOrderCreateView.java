/*
 * Callbacks the O2O order presenter uses to show uploaded photo URLs, the default address and a
 * saved order.
 */
package vip.jpark.app.mall.o2o;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.user.AddressListInfo;

public interface O2OOrderCreateView extends IView {
    /**
     * Receives the presenter's own list, which is cleared on its next uploadImages call, so copy
     * it if it must be kept.
     */
    void showUploadedPics(List<String> picList);

    void showDefaultAddress(AddressListInfo address);

    void onOrderSaved();
}
