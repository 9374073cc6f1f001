package vip.jpark.app.common.bean;

/**
 * Posted after an invoice template was deleted.
 */
public class DeleteInvoiceModelEvent {
    private final String invoiceId;

    public DeleteInvoiceModelEvent(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getInvoiceId() {
        return invoiceId;
    }
}
