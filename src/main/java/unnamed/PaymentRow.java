/*
 * One type covers both row kinds; each factory sets exactly one of the two fields and leaves the
 * other null.
 */
package unnamed;

/**
 * A row of the payments tab: a group's title, or one of its entries.
 */
public class PaymentRow {

    public final String groupTitle;
    public final PaymentItem item;

    private PaymentRow(String groupTitle, PaymentItem item) {
        this.groupTitle = groupTitle;
        this.item = item;
    }

    public static PaymentRow group(String title) {
        return new PaymentRow(title, null);
    }

    public static PaymentRow item(PaymentItem item) {
        return new PaymentRow(null, item);
    }

    /**
     * Tests only item, so item(null) also counts as a group row.
     */
    public boolean isGroup() {
        return item == null;
    }
}
