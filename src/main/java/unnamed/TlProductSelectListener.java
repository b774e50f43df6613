/*
 * Called with the TL amount the user tapped, never null.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.AvailableProduct;

/**
 * A TL amount was chosen.
 */
public interface TlProductSelectListener {

    void onProductSelected(@NonNull AvailableProduct product);
}
