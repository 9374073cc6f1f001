package vip.jpark.app.mall.o2o;

import app.shared.core.common.base.IPresenterContract;

/**
 * Presenter contract for O2O order creation, bound to O2OOrderCreateView.
 */
public interface O2OOrderCreateContract extends IPresenterContract<O2OOrderCreateView> {
}
