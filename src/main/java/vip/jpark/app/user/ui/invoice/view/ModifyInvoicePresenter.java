package vip.jpark.app.user.ui.invoice.view;

import app.core.lib.base.mvp.IPresenterContract;

/**
 * Contract binding the invoice save presenter to ModifyInvoiceView.
 */
public interface ModifyInvoicePresenter extends IPresenterContract<ModifyInvoiceView> {
}
