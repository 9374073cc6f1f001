/*
 * View callback that receives one page of withdrawal records, or null when the request fails.
 */
package vip.jpark.app.user.ui.withdraw;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.user.AlipayRecordModel;

public interface WithdrawView extends IView {
    void showRecords(List<AlipayRecordModel> list);
}
