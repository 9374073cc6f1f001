/*
 * Presenter contract for the invoice edit form, bound to ModifyInvoiceView; it adds no methods.
 */
package vip.jpark.app.user.ui.invoice.view;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface ModifyInvoicePresenter extends IPresenterContract<ModifyInvoiceView> {
}
