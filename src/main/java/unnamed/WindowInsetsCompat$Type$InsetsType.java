package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.melveren.oim.BaseFragment;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The unpaid bills screen's model: loads the bills (the subscription's, or another customer's) and tells
 * the screen the service's messages.
 */
public class WindowInsetsCompat$Type$InsetsType extends ViewModel {

    private createFromFontFamilyFilesResourceEntry repository;
    private WeakReference<BaseFragment> screen;
    private String customerId;
    private String captcha;
    private final MutableLiveData<Event<String>> message = new MutableLiveData<>();

    public void onTransact(createFromFontFamilyFilesResourceEntry repository, boolean othersBill, boolean fromPayBill,
                           boolean fromBillInfo, WeakReference<BaseFragment> screen) {
        this.repository = repository;
        this.screen = screen;
    }

    /** The other customer's identification number. */
    public void asInterface(String customerId) {
        this.customerId = customerId;
    }

    /** The captcha the user typed for another customer's bills. */
    public void onTransact(String captcha) {
        this.captcha = captcha;
    }

    /** The messages to show, once each. */
    public LiveData<Event<String>> cancel() {
        return message;
    }

    /** Loads the unpaid bills: another customer's when othersBill, else the subscription's. */
    public LiveData<List<BillItem>> asBinder(boolean othersBill) {
        MutableLiveData<List<BillItem>> bills = new MutableLiveData<>();
        repository.unpaidBills(othersBill ? customerId : null, othersBill ? captcha : null, bills, message);
        return bills;
    }
}
