package vip.jpark.app.user.ui.order.mvp;

import lib.android.app.common.mvp.IPresenterContract;

/**
 * Presenter contract for the logistics lookup, bound to LogisticsView.
 */
public interface LogisticsContract extends IPresenterContract<LogisticsView> {
}
