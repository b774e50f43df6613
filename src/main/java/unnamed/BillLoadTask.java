package unnamed;

import com.melveren.oim.faturalar.FaturaOdemeFragment;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Loads the subscription's unpaid bills for the older unpaid bills page (params: see
 * {@link PaymentRequest#toBillQuery()}) as one payment attempt; the service's message otherwise.
 */
public class BillLoadTask {

    private final FaturaOdemeFragment screen;

    public BillLoadTask(FaturaOdemeFragment screen) {
        this.screen = screen;
    }

    public void execute(String... params) {
        new UnpaidBillsRepository(screen.requireContext()).unpaidBills(params[0], params[1],
                new UnpaidBillsRepository.ScreenCallback(screen, screen.loadingLayout) {
                    @Override
                    public void onPayable(ArrayList<Bill> bills) {
                        screen.bills = bills;
                        screen.messageGroupId = UUID.randomUUID().toString();
                        screen.showBills(bills);
                    }
                });
    }
}
