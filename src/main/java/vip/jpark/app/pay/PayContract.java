/*
 * Binds the pay presenter to PayView and declares no methods of its own.
 */
package vip.jpark.app.pay;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface PayContract extends IPresenterContract<PayView> {
}
