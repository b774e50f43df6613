/*
 * Opens the card payment screen through the host fragment's own navigator, passing the bills,
 * customer id and two origin flags in a Bundle. The fragment is held weakly, so this object does
 * not keep a closed screen alive.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.melveren.oim.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/** Takes chosen bills to the card payment screen (47). */
public class UnpaidBillPaymentNavigator {

    static final int SCREEN_CARD_PAYMENT = 47;

    private final WeakReference<? extends Fragment> screen;

    public UnpaidBillPaymentNavigator(WeakReference<? extends Fragment> screen) {
        this.screen = screen;
    }

    public void openCardPayment(ArrayList<? extends Parcelable> bills, String customerId, boolean fromPayBill, boolean fromBillInfo) {
        Fragment fragment = screen.get();
        // Does nothing when the fragment was collected, is not a BaseFragment, or has no navigator
        // yet.
        if (!(fragment instanceof BaseFragment) || ((BaseFragment) fragment).navigator == null) {
            return;
        }
        Bundle args = new Bundle();
        // The bills must be Parcelable to go into the Bundle.
        args.putParcelableArrayList("faturaList", bills);
        args.putString("tckn", customerId);
        args.putBoolean("is_from_pay_bill", fromPayBill);
        args.putBoolean("is_from_bill_info", fromBillInfo);
        ((BaseFragment) fragment).navigator.openScreen(SCREEN_CARD_PAYMENT, args);
    }
}
