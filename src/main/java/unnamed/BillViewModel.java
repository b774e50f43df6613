/*
 * Holds the bill screens' state as LiveData and fills it from BillRepository replies, which it
 * parses with Gson into the two reply classes. A repository must be set, through init or
 * setRepository, before requestBills or getBills runs. requestBills turns progressState on and off
 * around the guest query, and every reply ends in one captcha event. getBills keeps the own bill
 * list between calls, and getPrintedBill runs its own request through ServiceUrls.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.InvoicePreferences;
import com.tt.ohm.models.BillInfo;
import com.tt.ohm.models.DebtFileInfo;

import java.util.List;

/**
 * Unpaid home-phone bills: the logged-in user's own (getBills), or a guest's unpaid and legal
 * follow-up bills by identity number and captcha (requestBills). A guest query ends with a captcha
 * event: the captcha is used up, and when the query failed the event carries the message.
 */
public class BillViewModel extends ViewModel {

    /**
     * Null until init or setRepository is called; requestBills and getBills need it set.
     */
    private BillRepository repository;
    private final MutableLiveData<List<BillInfo>> unpaidBills = new MutableLiveData<>();
    private final MutableLiveData<List<DebtFileInfo>> legalBills = new MutableLiveData<>();
    private final MutableLiveData<Boolean> progressState = new MutableLiveData<>(false);
    private final MutableLiveData<String> captchaEvent = new MutableLiveData<>();
    private final MutableLiveData<List<BillItem>> ownBills = new MutableLiveData<>();
    private final MutableLiveData<Resource<InvoicePreferences>> printedBill = new MutableLiveData<>();
    private String billName;
    private String legalBillName;

    /** Reply of the guest bill query. */
    static class GuestBillsReply {
        @SerializedName("success")
        boolean success;
        @SerializedName("description")
        String description;
        @SerializedName("billName")
        String billName;
        @SerializedName("bills")
        List<BillInfo> bills;
        @SerializedName("legalBillName")
        String legalBillName;
        @SerializedName("legalBills")
        List<DebtFileInfo> legalBills;
    }

    /** Reply of the own bill query. */
    static class OwnBillsReply {
        @SerializedName("success")
        boolean success;
        @SerializedName("description")
        String description;
        @SerializedName("bills")
        List<BillItem> bills;
    }

    public void init(BillViewModelFactory factory) {
        setRepository(factory.createRepository());
    }

    public void setRepository(BillRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<BillInfo>> getUnpaidBills() {
        return unpaidBills;
    }

    public LiveData<List<DebtFileInfo>> getLegalBills() {
        return legalBills;
    }

    public LiveData<Boolean> getProgressState() {
        return progressState;
    }

    /** One-shot: a value reaches the observers present when it is sent, then the holder is emptied. */
    public LiveData<String> getCaptchaLiveData() {
        return captchaEvent;
    }

    /**
     * The mobile line's bill delivery preferences (whether its bills are printed), asked from
     * BASE_URL/subscribers/{msisdn}/invoice-preferences.
     */
    public LiveData<Resource<InvoicePreferences>> getPrintedBill() {
        // Each call marks the holder as loading and starts a new request, so every caller shares
        // one LiveData that moves from loading to success, or to an error when the body is missing
        // or can't be parsed.
        printedBill.setValue(Resource.loading(null));
        ServiceUrls.lineRequest(AveaOIMApplication.getInstance(), InvoiceApi.PREFERENCES_PATH, HttpRequest.Method.GET, body -> {
            InvoicePreferences preferences = parse(body, InvoicePreferences.class);
            printedBill.setValue(preferences == null ? Resource.error(null, null) : Resource.success(preferences));
        }).execute();
        return printedBill;
    }

    public String getBillName() {
        return billName;
    }

    public String getLegalBillName() {
        return legalBillName;
    }

    /** Empties the bill lists so that observers attached later do not see an old result. */
    public void refresh() {
        unpaidBills.setValue(null);
        legalBills.setValue(null);
    }

    private void sendCaptchaEvent(String message) {
        // setValue delivers synchronously to active observers, so they see the message, and the
        // reset to null then leaves nothing for an observer that attaches later. setValue must be
        // called on the main thread.
        captchaEvent.setValue(message);
        captchaEvent.setValue(null);
    }

    public void requestBills(String tckn, String captchaCode) {
        progressState.setValue(true);
        repository.fetchGuestBills(tckn, captchaCode, body -> {
            // Progress is turned off before any parsing, so it also ends when the body is missing
            // or malformed.
            progressState.setValue(false);
            GuestBillsReply reply = parse(body, GuestBillsReply.class);
            // A missing or unparsable reply gets a fixed message, while a refusal passes on the
            // service's own description.
            if (reply == null) {
                sendCaptchaEvent("Teknik bir arıza oluştu. Lütfen daha sonra tekrar deneyiniz.");
                return;
            }
            if (!reply.success) {
                sendCaptchaEvent(reply.description);
                return;
            }
            // The names are set before the lists, so an observer that reacts to the lists already
            // reads the new names.
            billName = reply.billName;
            legalBillName = reply.legalBillName;
            unpaidBills.setValue(reply.bills);
            legalBills.setValue(reply.legalBills);
            // The captcha was used by this query.
            sendCaptchaEvent(reply.description == null ? "" : reply.description);
        });
    }

    /**
     * The line's own unpaid bills; when refresh is false and a list is already loaded, it is kept.
     */
    public LiveData<List<BillItem>> getBills(String billOperation, String msisdn, String customerId, boolean refresh) {
        // A request starts when refresh is true or nothing is loaded yet. A failed reply leaves
        // the old value, so after a failed first load the next call tries again.
        if (refresh || ownBills.getValue() == null) {
            repository.fetchOwnBills(billOperation, msisdn, customerId, body -> {
                OwnBillsReply reply = parse(body, OwnBillsReply.class);
                if (reply != null && reply.success) {
                    ownBills.setValue(reply.bills);
                }
            });
        }
        return ownBills;
    }

    /**
     * Returns null for a null or empty body and for JSON that Gson can't read, so callers only
     * have to check for null.
     */
    private static <T> T parse(String body, Class<T> type) {
        if (body == null || body.isEmpty()) {
            return null;
        }
        try {
            return GsonProvider.get().fromJson(body, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
