/*
 * A single static int shared across screens; it is 0 until it is first set.
 */
package unnamed;

/**
 * The spending detail's usage type picked on its summary page (the details page's type list
 * position + 1), read when the details page is shown.
 */
public final class SpendingDetailSelection {

    public static int selectedUsageType;

    private SpendingDetailSelection() {
    }
}
