package vip.jpark.app.user.ui.invoice.view;

import app.core.lib.base.mvp.IPresenterContract;

/**
 * Contract binding the invoice list presenter to InvoiceListView.
 */
public interface InvoiceListPresenter extends IPresenterContract<InvoiceListView> {
}
