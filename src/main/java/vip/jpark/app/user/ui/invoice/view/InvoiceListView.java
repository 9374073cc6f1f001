/*
 * View callback through which the list presenter hands over each fetched invoice list.
 */
package vip.jpark.app.user.ui.invoice.view;

import java.util.List;

import vip.jpark.app.baseui.ui.base.IView;

import vip.jpark.app.common.bean.user.InvoiceModelItem;

public interface InvoiceListView extends IView {
    void showInvoiceList(List<InvoiceModelItem> data);
}
