/*
 * Presenter contract typed to LogisticsView that adds no methods of its own.
 */
package vip.jpark.app.user.ui.order.mvp;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface LogisticsContract extends IPresenterContract<LogisticsView> {
}
