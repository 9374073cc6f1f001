/*
 * Presenter contract for the O2O order creation screen, bound to O2OOrderCreateView.
 */
package vip.jpark.app.mall.o2o;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface O2OOrderCreateContract extends IPresenterContract<O2OOrderCreateView> {
}
