/*
 * Its single constant marks the e-invoice offer as a source of actions.
 */
package unnamed;

/**
 * Offers the user can act on, counted per offer.
 */
public enum ActionSource {
    E_INVOICE_OFFER
}
