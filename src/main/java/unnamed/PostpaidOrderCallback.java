/*
 * Receives a bill row's details when its order button is clicked.
 */
package unnamed;

/**
 * A line's bill was chosen on the payment order list: its order is given or changed.
 */
public interface PostpaidOrderCallback {

    void onPay(String amount, String name, String description, String msisdn);
}
