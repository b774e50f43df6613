/*
 * Caches the signed-in line's e-invoice status for the whole process. Each call to
 * getStatusLiveData sends a new preferences request and returns the same live data. That live data
 * gets SUCCESS once the status and its line are stored, or ERROR when the reply is missing or
 * can't be parsed. getStatus returns the cached status only while the signed-in line matches the
 * one it was loaded for, so after a line switch it returns null.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.User;

/**
 * The signed-in line's e-invoice status, shared by the screens: asked from the line's invoice
 * preferences (BASE_URL/subscribers/{msisdn}/invoice-preferences) when the live data is observed,
 * and kept for that line.
 */
public final class EInvoiceViewModel {

    /** A load's outcome. */
    public static class Result {
        public final ResultState state;

        Result(ResultState state) {
            this.state = state;
        }
    }

    private static final EInvoiceViewModel INSTANCE = new EInvoiceViewModel();

    private final MutableLiveData<Result> statusLiveData = new MutableLiveData<>();
    private String msisdn;
    private EInvoiceStatus status;

    private EInvoiceViewModel() {
    }

    public static EInvoiceViewModel getInstance() {
        return INSTANCE;
    }

    /** The status of the signed-in line, or null when it was not loaded for it. */
    public EInvoiceStatus getStatus() {
        return currentMsisdn() != null && currentMsisdn().equals(msisdn) ? status : null;
    }

    /** Loads the status; the live data tells when it came. */
    public LiveData<Result> getStatusLiveData() {
        // The line is read before the request, so the status is stored under the line it was asked
        // for even if the signed-in line changes meanwhile.
        String line = currentMsisdn();
        ServiceUrls.lineRequest(AveaOIMApplication.getInstance(), InvoiceApi.PREFERENCES_PATH, HttpRequest.Method.GET, body -> {
            com.zenmefen.oim.models.InvoicePreferences preferences;
            try {
                preferences = body == null ? null : GsonProvider.get().fromJson(body, com.zenmefen.oim.models.InvoicePreferences.class);
            } catch (RuntimeException e) {
                preferences = null;
            }
            // An error keeps the earlier status and line, so getStatus can still return an older
            // value for the same line.
            if (preferences == null) {
                statusLiveData.setValue(new Result(ResultState.ERROR));
                return;
            }
            msisdn = line;
            status = new EInvoiceStatus(preferences.iseBillActive());
            statusLiveData.setValue(new Result(ResultState.SUCCESS));
        }).execute();
        return statusLiveData;
    }

    private static String currentMsisdn() {
        User user = User.getInstance();
        return user == null || user.getCustomerBean() == null ? null : user.getCustomerBean().getMsisdn();
    }
}
