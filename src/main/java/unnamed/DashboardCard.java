/*
 * Holds one dashboard card as immutable values.
 */
package unnamed;

/**
 * One card of the home-internet dashboard: its kind (which layout shows it), the screen it opens (0: none)
 * and its three lines.
 */
public class DashboardCard {

    /**
     * These values index DashboardAdapter's layout table in this order, so a new kind needs both a
     * constant and a layout there.
     */
    public static final int NETWORK_USAGE = 0;
    public static final int DATA_USAGE = 1;
    public static final int DATA_USAGE_LIMITLESS = 2;
    public static final int INVOICE_PAY_WARNING = 3;

    public final int type;
    /**
     * 0 leaves the card unclickable; any other number is passed to the navigator when the card is
     * tapped.
     */
    public final int screen;
    public final String title;
    public final String value;
    public final String detail;

    public DashboardCard(int type, int screen, String title, String value, String detail) {
        this.type = type;
        this.screen = screen;
        this.title = title;
        this.value = value;
        this.detail = detail;
    }
}
