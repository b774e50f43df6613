/*
 * Three fixed payment kinds. confirmPayment in PaymentViewModel writes value, not the constant's
 * name, into the request's "type" field.
 */
package unnamed;

/**
 * What a card payment pays for; {@link #value} is the name the payment request and the analytics
 * carry.
 */
public enum PaymentType {
    BILL("bill"),
    CREDIT("credit"),
    PACKAGE("package");

    public final String value;

    PaymentType(String value) {
        this.value = value;
    }
}
