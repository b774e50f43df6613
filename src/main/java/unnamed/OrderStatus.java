/*
 * Names each order state that locks its appointment and maps it to the one-letter code read
 * through getShortCode.
 */
package unnamed;

/** The order states whose appointment can no longer change, by the short code the services send. */
public enum OrderStatus {
    CANCELED("I"),
    FULL_FINISHED("T"),
    FINISHED("F"),
    ESB("E"),
    DISPATCHED("S");

    private final String shortCode;

    OrderStatus(String shortCode) {
        this.shortCode = shortCode;
    }

    public String getShortCode() {
        return shortCode;
    }
}
