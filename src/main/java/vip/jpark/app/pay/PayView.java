/*
 * The view's single callback, through which the presenter hands Alipay order data to the screen.
 */
package vip.jpark.app.pay;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.PayData;

public interface PayView extends IView {
     void showPayInfo(PayData payData);
}
