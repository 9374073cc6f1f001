/*
 * View side of the logistics screen, receiving the tracking model that the presenter loads.
 */
package vip.jpark.app.user.ui.order.mvp;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.user.bean.order.MallLogisticsModel;

public interface LogisticsView extends IView {
    void showLogistics(MallLogisticsModel info);
}
