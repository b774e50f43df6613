package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Opens the guest bill payment screens from the bill query.
 */
public class BillPaymentNavigator {

    /** The guest's mobile bill list, which pays the bills kept in {@link BillSession}. */
    private static final String MOBILE_BILL_PAYMENT = "com.norroto.guest.billpayment.mobile.GuestMobileBillPaymentActivity";

    private final Fragment fragment;

    public BillPaymentNavigator(Fragment fragment) {
        this.fragment = fragment;
    }

    /** Shows the unpaid bills of the last query for payment. */
    public void openBillPayment() {
        Intent intent = new Intent();
        intent.setClassName(fragment.requireContext(), MOBILE_BILL_PAYMENT);
        fragment.startActivity(intent);
    }
}
