/*
 * Asks UnpaidBillsRepository for the unpaid bills of an identity number and security code, giving
 * it a callback built on the screen and its progress layout. When bills can be paid, that callback
 * starts the screen's payment under a new random identifier. Every other outcome is handled by the
 * ScreenCallback base.
 */
package unnamed;

import com.melveren.oim.faturalar.Farklu131KullaniciFaturaOdemeFragment;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Asks for another customer's unpaid bills (params: identity number, security code) and hands them, as one
 * payment attempt, to the screen's payment; the service's message otherwise.
 */
public class PaymentTask {

    private final Farklu131KullaniciFaturaOdemeFragment screen;

    public PaymentTask(Farklu131KullaniciFaturaOdemeFragment screen) {
        this.screen = screen;
    }

    /**
     * params[0] and params[1] are read unchecked, so fewer than two values throw before any
     * request is made.
     */
    public void execute(String... params) {
        new UnpaidBillsRepository(screen.requireContext()).unpaidBills(params[0], params[1],
                new UnpaidBillsRepository.ScreenCallback(screen, screen.progressLayout) {
                    @Override
                    public void onPayable(ArrayList<Bill> bills) {
                        // A fresh UUID is made on each call, so every payment attempt carries its
                        // own identifier.
                        screen.proceedToPayment(bills, UUID.randomUUID().toString(), false);
                    }
                });
    }
}
