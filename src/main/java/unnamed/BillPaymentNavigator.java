package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.norroto.guest.billpayment.mobile.GuestMobileBillPaymentActivity;
import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.payment.bulk_invoice.PayBulkInvoiceActivity;
import com.zenmefen.oim.payment.view.PayWithCreditCardActivity;

import java.util.List;

/**
 * Opens the guest bill payment screens: from the bill query the unpaid bills, from the bill list
 * the card payment of one bill or the bulk payment of several (the payment of another's bills).
 */
public class BillPaymentNavigator {

    private final Fragment fragment;
    private final BaseActivity activity;

    public BillPaymentNavigator(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public BillPaymentNavigator(BaseActivity activity) {
        this.fragment = null;
        this.activity = activity;
    }

    /** Shows the unpaid bills of the last query (kept in {@link BillSession}) for payment. */
    public void openBillPayment() {
        fragment.startActivity(new Intent(fragment.requireContext(), GuestMobileBillPaymentActivity.class));
    }

    public void openPayment(BillInfoBean bill) {
        PayWithCreditCardActivity.startBillPayment(activity, bill, PaymentOrigin.FROM_OTHER_BILL_PAYMENT);
    }

    public void openPayments(List<BillInfoBean> bills, double total, String totalDisplay) {
        PayBulkInvoiceActivity.start(activity, bills, total, totalDisplay, PaymentOrigin.FROM_OTHER_BILL_PAYMENT);
    }
}
