/*
 * Screen model that needs init before use. loadBills asks the repository to fill a fresh LiveData
 * with bills and to post its messages into the shared message stream. pay later scans that same
 * LiveData for the selected items. A query for another customer uses the id and captcha set
 * beforehand through the setters. The card payment opens through a navigator that holds the screen
 * weakly, so the model does not keep the fragment alive.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melveren.oim.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The unpaid bills screen's model: loads the bills (the subscription's, or another customer's) and tells
 * the screen the service's messages; its pay button takes the chosen bills to the card payment.
 */
public class InternetUnpaidBillListViewModel extends ViewModel {

    private UnpaidBillsRepository repository;
    private WeakReference<BaseFragment> screen;
    private String customerId;
    private String captcha;
    private boolean othersBill, fromPayBill, fromBillInfo;
    private final MutableLiveData<Event<String>> message = new MutableLiveData<>();
    /** The bills last loaded, whose chosen ones the pay button pays. */
    private MutableLiveData<List<BillItem>> bills;

    public void init(UnpaidBillsRepository repository, boolean othersBill, boolean fromPayBill,
                           boolean fromBillInfo, WeakReference<BaseFragment> screen) {
        this.repository = repository;
        this.othersBill = othersBill;
        this.fromPayBill = fromPayBill;
        this.fromBillInfo = fromBillInfo;
        this.screen = screen;
    }

    /** The other customer's identification number. */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /** The captcha the user typed for another customer's bills. */
    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    /** The messages to show, once each. */
    public LiveData<Event<String>> getMessage() {
        return message;
    }

    /** Loads the unpaid bills: another customer's when othersBill, else the subscription's. */
    public LiveData<List<BillItem>> loadBills(boolean othersBill) {
        // Each call replaces the holder, so pay sees only the latest load, and observers of an
        // earlier result get no further updates.
        bills = new MutableLiveData<>();
        // For the subscription's own bills, both the id and the captcha are passed as null.
        repository.unpaidBills(othersBill ? customerId : null, othersBill ? captcha : null, bills, message);
        return bills;
    }

    /** The pay button: the chosen bills go to the card payment, or the user is asked to choose one. */
    public void pay() {
        ArrayList<Bill> chosen = new ArrayList<>();
        // Before any load, or while a load has not delivered, nothing is chosen, so the user is
        // asked to pick a bill.
        if (bills != null && bills.getValue() != null) {
            for (BillItem item : bills.getValue()) {
                if (item.selected) {
                    chosen.add(new Bill(item));
                }
            }
        }
        if (chosen.isEmpty()) {
            message.setValue(new Event<>("Lütfen ödemek istediğiniz faturayı seçiniz."));
        } else {
            // The customer id goes along only when othersBill, as given to init, is true; the
            // subscription's own payment passes an empty string.
            new UnpaidBillPaymentNavigator(screen).openCardPayment(chosen, othersBill ? customerId : "", fromPayBill, fromBillInfo);
        }
    }
}
