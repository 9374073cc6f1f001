/*
 * View contract for the logistics form, adding a callback that receives the matching express
 * companies.
 */
package vip.jpark.app.user.ui.aftersale.view;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;
import vip.jpark.app.user.bean.LogisticData;

public interface LogisticsView extends IView {
    void showLogistics(List<LogisticData> logisticDatas);
}
