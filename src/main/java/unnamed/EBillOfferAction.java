/*
 * Answers to the e-bill offer, each carrying the fixed text the analytics event sends for it.
 */
package unnamed;

/**
 * The answer to the e-bill offer, as the analytics event reports it.
 */
public enum EBillOfferAction {
    ACCEPT("Kabul"),
    REJECT("Red"),
    LATER("Daha Sonra");

    private final String value;

    EBillOfferAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
