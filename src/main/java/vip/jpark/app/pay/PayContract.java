package vip.jpark.app.pay;

import base.app.core.common.mvp.IPresenterContract;

/**
 * Binds the pay presenter to PayView; it declares nothing of its own.
 */
public interface PayContract extends IPresenterContract<PayView> {
}
