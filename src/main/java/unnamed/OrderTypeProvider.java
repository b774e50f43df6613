/*
 * Process-wide singleton holding one int that the payment order screens read; item is 0 until
 * setItem runs, and the last value set stays for the whole process.
 */
package unnamed;

/**
 * Which orders the line's payment order screens give: 0 payment orders (TL and package orders),
 * 1 fixed-line package orders; set from the line's orders when they load.
 */
public class OrderTypeProvider {

    private static final OrderTypeProvider INSTANCE = new OrderTypeProvider();

    private int item;

    private OrderTypeProvider() {
    }

    public static OrderTypeProvider getInstance() {
        return INSTANCE;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }
}
