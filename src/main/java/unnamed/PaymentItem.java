/*
 * Immutable value behind every row of the payment lists; PaymentAdapter binds it, and
 * PaymentNavigator opens a screen from its action.
 */
package unnamed;

/**
 * One entry of a payment list: a label and its value, and what selecting it does (NONE for an
 * information row). The card payment lists what is paid and the ways to read the card; the
 * payments tab lists the payment screens; a payment order's card step lists the order and what
 * can be done with it.
 */
public class PaymentItem {

    /**
     * Actions that PaymentNavigator.open does not handle, such as NONE or ORDER_SAVE, open nothing
     * there.
     */
    public enum Action {
        NONE,
        SCAN_CARD,
        READ_NFC,
        TOP_UP,
        BILL_PAYMENT,
        PAYMENT_ORDER,
        MOBILE_PAYMENT,
        SAVED_CARDS,
        LIRA_SHARE,
        ORDER_SAVE,
        ORDER_CANCEL
    }

    public final String title;
    /**
     * A null value hides the value view in PaymentAdapter.
     */
    public final String value;
    public final Action action;

    public PaymentItem(String title, String value, Action action) {
        this.title = title;
        this.value = value;
        this.action = action;
    }
}
