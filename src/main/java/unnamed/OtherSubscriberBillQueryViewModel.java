/*
 * Passes the typed identification number and captcha to an UnpaidBillsRepository, which writes the
 * bills and any message straight into this model's LiveData for the screen to observe.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * The other subscriber's bill query: asks for the unpaid bills of the customer with the identification
 * number and captcha typed, and tells the screen the bills found or the service's message.
 */
public class OtherSubscriberBillQueryViewModel extends androidx.lifecycle.ViewModel {

    /**
     * Not final and not set by a constructor: setRepository must run before query, or query throws
     * NullPointerException.
     */
    private UnpaidBillsRepository repository;
    private final MutableLiveData<List<BillItem>> bills = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> message = new MutableLiveData<>();

    public void setRepository(UnpaidBillsRepository repository) {
        this.repository = repository;
    }

    /** The bills found by the last query. */
    public LiveData<List<BillItem>> getBills() {
        return bills;
    }

    /** The messages to show, once each. */
    public LiveData<Event<String>> getMessage() {
        return message;
    }

    /** Queries the unpaid bills of the customer with this identification number. */
    public void query(String customerId, String captcha) {
        // Nothing is returned; the repository posts into the two LiveData passed to it.
        repository.unpaidBills(customerId, captcha, bills, message);
    }
}
