/*
 * Starts screens from one activity. openNfcReader starts the reader for a result, and open starts
 * the screen for a payments-tab action, choosing prepaid or postpaid screens from the signed-in
 * line's CustomerBean.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zenmefen.oim.credit_card.CreditCardActivity;
import com.zenmefen.oim.liraislemleri.lirapaylas.LiraPaylasPostpaidActivity;
import com.zenmefen.oim.liraislemleri.lirapaylas.LiraPaylasPrepaidActivity;
import com.zenmefen.oim.models.CustomerBean;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.odemeler.FaturaPostpaidActivity;
import com.zenmefen.oim.odemeler.FaturaPrepaidActivity;
import com.zenmefen.oim.odemeler.LiraYukleActivity;
import com.zenmefen.oim.odemeler.NfcActivity;
import com.zenmefen.oim.odemeler.mobile_payment.MobilePaymentActivity;
import com.zenmefen.oim.odemeler.payment_order.postpaid.PostpaidOrderActivity;
import com.zenmefen.oim.odemeler.payment_order.prepaid.PaymentOrderActivity;

/**
 * The screens a card payment opens: the NFC card reader, whose card comes back to the payment
 * screen's onActivityResult under {@link #REQUEST_CODE_NFC}; and the payment screens the payments
 * tab's entries open.
 */
public class PaymentNavigator {

    /**
     * The payment screen's onActivityResult must match this code to take the card that was read.
     */
    public static final int REQUEST_CODE_NFC = 102;

    private final Activity activity;

    public PaymentNavigator(Activity activity) {
        this.activity = activity;
    }

    public void openNfcReader() {
        activity.startActivityForResult(new Intent(activity, NfcActivity.class), REQUEST_CODE_NFC);
    }

    /** The screen of a payments tab entry, for the signed-in line. */
    public void open(PaymentItem.Action action) {
        // The line is read on every call and must be present for BILL_PAYMENT, PAYMENT_ORDER and
        // LIRA_SHARE, the cases that use it.
        CustomerBean line = User.getInstance().getCustomerBean();
        switch (action) {
            case TOP_UP:
                LiraYukleActivity.start(activity);
                break;
            case BILL_PAYMENT:
                // An individual line pays by its type; a company's line goes to the postpaid
                // payment when the company pays its bills.
                if (line.getCustomerGroup() != 1 && line.isFirmResponsible() || !line.isPrepaid()) {
                    FaturaPostpaidActivity.start(activity);
                } else {
                    FaturaPrepaidActivity.start(activity);
                }
                break;
            case PAYMENT_ORDER:
                // Prepaid lines open the prepaid order screen through its start method; other
                // lines open the postpaid order screen with a plain Intent.
                if (line.isPrepaid()) {
                    PaymentOrderActivity.start(activity, false);
                } else {
                    activity.startActivity(new Intent(activity, PostpaidOrderActivity.class));
                }
                break;
            case MOBILE_PAYMENT:
                MobilePaymentActivity.start(activity);
                break;
            case SAVED_CARDS:
                activity.startActivity(new Intent(activity, CreditCardActivity.class));
                break;
            case LIRA_SHARE:
                // Prepaid and postpaid lines get different share screens from the same entry.
                activity.startActivity(new Intent(activity, line.isPrepaid()
                        ? LiraPaylasPrepaidActivity.class : LiraPaylasPostpaidActivity.class));
                break;
            // NONE, SCAN_CARD, READ_NFC, ORDER_SAVE and ORDER_CANCEL fall through to here and open
            // nothing.
            default:
                break;
        }
    }
}
