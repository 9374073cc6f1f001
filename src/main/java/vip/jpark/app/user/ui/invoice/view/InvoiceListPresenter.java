/*
 * Presenter contract for the invoice list screen, bound to InvoiceListView; it adds no methods of
 * its own.
 */
package vip.jpark.app.user.ui.invoice.view;

import vip.jpark.app.baseui.ui.base.IPresenterContract;

public interface InvoiceListPresenter extends IPresenterContract<InvoiceListView> {
}
