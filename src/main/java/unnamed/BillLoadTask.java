package unnamed;

import android.view.View;

import com.melveren.oim.faturalar.FaturaOdemeFragment;

import java.util.List;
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
        new createFromFontFamilyFilesResourceEntry(screen.requireContext()).unpaidBills(params[0], params[1],
                new createFromFontFamilyFilesResourceEntry.Callback() {
                    @Override
                    public void onBills(List<BillItem> items) {
                        screen.loadingLayout.setVisibility(View.GONE);
                        screen.bills = Bill.of(items);
                        screen.messageGroupId = UUID.randomUUID().toString();
                        screen.showBills(screen.bills);
                    }

                    @Override
                    public void onError(String message) {
                        screen.loadingLayout.setVisibility(View.GONE);
                        screen.showMessage(message);
                    }
                });
    }
}
