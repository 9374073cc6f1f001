/*
 * View callback through which the edit presenter delivers the invoice item returned after saving.
 */
package vip.jpark.app.user.ui.invoice.view;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.user.InvoiceModelItem;

public interface ModifyInvoiceView extends IView {
    void onInvoiceSaved(InvoiceModelItem item);
}
