/*
 * Keeps the identity number and security code set by the caller and returns them as a two-element
 * array. The own-bills query always returns two nulls, whatever was set.
 */
package unnamed;

/**
 * The query of a bill payment: another customer's unpaid bills (by T.C. identity number, with the security
 * code when asked for), or the subscription's own. Its params go to {@link PaymentTask} / {@link BillLoadTask}.
 */
public class PaymentRequest {

    private String tckn;
    private String secondary;

    /** The session's own requests carry the session. */
    public PaymentRequest(SessionStore session) {
    }

    public void setTckn(String tckn) {
        this.tckn = tckn;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    /** The customer's identity number and the security code. */
    public String[] toPaymentParams() {
        // The order is fixed: index 0 is the identity number and index 1 the security code; either
        // is null until its setter runs.
        return new String[] {tckn, secondary};
    }

    /** The subscription's own bills: no identity number, no security code. */
    public String[] toBillQuery() {
        return new String[] {null, null};
    }
}
