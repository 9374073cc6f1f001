/*
 * View contract for the Alipay record screen, with callbacks for a record, a record with refund
 * and money strings, and a plain message.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.baseui.ui.base.IView;
import vip.jpark.app.common.bean.user.AlipayRecordModel;

public interface AlipayRecordView extends IView {
    void showRecord(AlipayRecordModel data);
    void showRecordDetail(AlipayRecordModel data, String refundPrice, String money, String s);
    void showMessage(String s);

}
