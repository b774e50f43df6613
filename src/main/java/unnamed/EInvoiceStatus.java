/*
 * Immutable holder of one line's e-invoice flag, as EInvoiceViewModel caches it.
 */
package unnamed;

/** Whether the line's bills are sent as e-invoices. */
public class EInvoiceStatus {

    private final boolean eInvoice;

    public EInvoiceStatus(boolean eInvoice) {
        this.eInvoice = eInvoice;
    }

    public boolean isEInvoice() {
        return eInvoice;
    }
}
