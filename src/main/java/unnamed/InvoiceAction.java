/*
 * Constants sent by name to the preferences service, so renaming one changes the request.
 */
package unnamed;

/**
 * A change of the line's bill delivery: e-invoice or SMS invoice, in the current way or, for lines
 * whose services the opera catalogue does not handle, the legacy one.
 */
public enum InvoiceAction {
    E_INVOICE,
    LEGACY_E_INVOICE_ACTIVATE,
    LEGACY_E_INVOICE_DEACTIVATE,
    SMS_INVOICE,
    LEGACY_SMS_ACTIVATE,
    LEGACY_SMS_DEACTIVATE
}
