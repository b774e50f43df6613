/*
 * Holds the screen weakly so that a pending payment result does not keep a closed screen alive.
 */
package unnamed;

import com.melveren.oim.faturalar.PaymentFragment;

import java.lang.ref.WeakReference;

/** Shows the outcome of a home-internet card payment on its screen, if the screen is still there. */
public class PaymentFragmentHelper {

    private final WeakReference<PaymentFragment> screen;

    public PaymentFragmentHelper(WeakReference<PaymentFragment> screen) {
        this.screen = screen;
    }

    public void handle(PaymentViewModel.BillPaymentResult result) {
        PaymentFragment fragment = screen.get();
        // Nothing is shown when the screen is gone, when it is no longer attached, or when the
        // result is null.
        if (fragment != null && fragment.isAdded() && result != null) {
            fragment.showMessage(result.getMessage());
        }
    }
}
