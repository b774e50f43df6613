package unnamed;

/**
 * One row of a payment list: a label and its value, and what selecting the row does (NONE for an
 * information row).
 */
public class PaymentRow {

    public enum Action {
        NONE,
        SCAN_CARD,
        READ_NFC
    }

    public final String title;
    public final String value;
    public final Action action;

    public PaymentRow(String title, String value, Action action) {
        this.title = title;
        this.value = value;
        this.action = action;
    }
}
