/*
 * Callbacks a presenter uses to drive the after-sale apply screen: an empty state, the uploaded
 * voucher images, a delivery address and the list of selectable reasons.
 */
package vip.jpark.app.user.ui.aftersale.view;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;
import vip.jpark.app.common.bean.user.AddressListInfo;
import vip.jpark.app.user.bean.ReasonData;

public interface AfterSaleApplyView extends IView {

    /**
     * 显示数据为空界面
     */
    abstract void showEmpty();

    /**
     * 显示已经上传凭证的图片列表
     */
    abstract void showImages(List<String> images);

    /**
     * 显示收货地址
     */
    abstract void showAddress(AddressListInfo addressListInfo);

    /**
     * 显示原因列表
     */
    abstract void showReasons(List<ReasonData> data);
}
