/*
 * Callbacks from the prepaid payment order list: a confirmed button action on an order, and a tap
 * on an order.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrder;

/**
 * The payment order list's actions: an order's button (give or cancel, once confirmed), and a tap on a TL order.
 */
public interface OrderActionListener {

    void onConfirm(@NonNull PrepaidOrder order);

    void onOrderSelected(@NonNull PrepaidOrder order);
}
