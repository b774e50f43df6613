package unnamed;

import android.view.View;

import com.melveren.oim.faturalar.Farklu131KullaniciFaturaOdemeFragment;

import java.util.List;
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

    public void execute(String... params) {
        new createFromFontFamilyFilesResourceEntry(screen.requireContext()).unpaidBills(params[0], params[1],
                new createFromFontFamilyFilesResourceEntry.Callback() {
                    @Override
                    public void onBills(List<BillItem> items) {
                        screen.progressLayout.setVisibility(View.GONE);
                        screen.proceedToPayment(Bill.of(items), UUID.randomUUID().toString(), false);
                    }

                    @Override
                    public void onError(String message) {
                        screen.progressLayout.setVisibility(View.GONE);
                        screen.showMessage(message);
                    }
                });
    }
}
