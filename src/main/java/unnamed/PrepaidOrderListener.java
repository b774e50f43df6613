/*
 * Callbacks for the screen that owns a list of fixed-line package orders; both pass the tapped
 * PrepaidOrder, which the annotation marks as non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrder;

/**
 * The fixed-line package orders' actions: an order's button (give or cancel, once confirmed), and a tap on an order (to change its package).
 */
public interface PrepaidOrderListener {

    void onOrderActionClicked(@NonNull PrepaidOrder prepaidOrder);

    void onOrderClicked(@NonNull PrepaidOrder prepaidOrder);
}
