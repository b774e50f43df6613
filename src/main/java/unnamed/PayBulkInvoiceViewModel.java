/*
 * Wraps one PaymentViewModel and forwards almost every call and LiveData to it. It adds only the
 * bill list and the total that go into the payment request. The anonymous subclass reads those
 * fields when the request body is built, so setBillInfo and setTotalAmount must run before pay.
 * getPaymentSourceName turns the entered card number into the label shown in the confirmation.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.payment.view.PaymentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The card payment of several bills at once: the card payment of {@link PaymentViewModel} (its
 * form, card reading and request), with every chosen bill and their total in the request.
 */
public class PayBulkInvoiceViewModel extends ViewModel {

    /**
     * Holds a private copy of the chosen bills; setBillInfo replaces its contents, so later
     * changes to the caller's list are not seen.
     */
    private final List<BillInfoBean> bills = new ArrayList<>();
    private double totalAmount;
    private String totalAmountDisplay;

    /**
     * The hook adds a "billNos" array in bill order and the numeric "amount" to whatever body the
     * payment builds; with no bills, the array is sent empty.
     */
    private final PaymentViewModel payment = new PaymentViewModel() {
        @Override
        protected void addPaymentDetails(JsonObject body) {
            JsonArray billNos = new JsonArray();
            for (BillInfoBean bill : bills) {
                billNos.add(bill.getBillNo());
            }
            body.add("billNos", billNos);
            body.addProperty("amount", totalAmount);
        }
    };

    /** The card payment this one runs on; the form binds to it. */
    public PaymentViewModel getPayment() {
        return payment;
    }

    public void setEventName(String eventName) {
        payment.setEventName(eventName);
    }

    public void setTotalAmount(double totalAmount, String totalAmountDisplay) {
        this.totalAmount = totalAmount;
        this.totalAmountDisplay = totalAmountDisplay;
    }

    public void setBillInfo(PaymentInfo paymentInfo, List<BillInfoBean> billList) {
        // The list is cleared first so that a second call replaces the bills rather than appending
        // to them; a null list leaves no bills.
        bills.clear();
        if (billList != null) {
            bills.addAll(billList);
        }
        // Every bulk payment is sent as a BILL payment, whatever type the wrapped payment had
        // before.
        payment.setPaymentType(PaymentType.BILL);
        payment.setPaymentInfo(paymentInfo);
    }

    public void setBillType(PaymentOrigin billType) {
        payment.setBillSource(billType);
    }

    public void setPermissionHelper(CardScanLauncher cardScanLauncher) {
        payment.setCardScanLauncher(cardScanLauncher);
    }

    public void setSavedStateHolder(SavedStateHolder savedStateHolder) {
        payment.setSavedStateHolder(savedStateHolder);
    }

    public void setNavigator(PaymentNavigator navigator) {
        payment.setNavigator(navigator);
    }

    public void setCardInfo(CardInputSource source, String number, String date) {
        payment.setCardInfo(source, number, date);
    }

    public void onItemClicked(PaymentItem row) {
        payment.onItemSelected(row);
    }

    public LiveData<List<PaymentItem>> getItems() {
        return payment.getItems();
    }

    public LiveData<Boolean> getLoading() {
        return payment.getLoading();
    }

    public LiveData<Event<String>> getError() {
        return payment.getErrorMessage();
    }

    public LiveData<Event<String>> getPaymentSuccess() {
        return payment.getSuccessMessage();
    }

    public LiveData<Event<PaymentInfo>> getPaymentConfirmation() {
        return payment.getConfirmationRequest();
    }

    public boolean isSaveCardRequested() {
        return payment.isSaveCardRequested();
    }

    /** What pays: the card, named in the confirmation. */
    public String getPaymentSourceName() {
        String number = payment.getCardNumber().get();
        // Only digits are kept, and the last four are shown: "4543 1234 5678 9012" gives "9012",
        // "12" gives "12", and no number gives an empty ending.
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        String ending = digits.length() >= 4 ? digits.substring(digits.length() - 4) : digits;
        return AveaOIMApplication.getInstance().getString(R.string.bulk_invoice_card_name, ending);
    }

    public void pay() {
        payment.confirmPayment();
    }

    public void onPaymentResult(int resultCode, String detail, String visitedUrls) {
        payment.onPaymentResult(resultCode, detail, visitedUrls);
    }
}
