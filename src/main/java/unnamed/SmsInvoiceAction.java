/*
 * Each constant carries the fixed text an analytics event reports for it, returned by getValue.
 */
package unnamed;

/**
 * The answer to the SMS invoice offer, as the analytics event reports it.
 */
public enum SmsInvoiceAction {
    ACCEPT("Kabul"),
    REJECT("Red"),
    LATER("Daha Sonra");

    private final String value;

    SmsInvoiceAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
