/*
 * View contract for the after-sale detail screen, adding a callback that receives the loaded
 * record.
 */
package vip.jpark.app.user.ui.aftersale.view;

import vip.jpark.app.baseui.ui.base.IView;
import vip.jpark.app.user.bean.AfterSaleDetailData;

public interface AfterSaleDetailView extends IView {

    void showDetail(AfterSaleDetailData data);

}
