/*
 * Holds the home-internet dashboard's state for data binding: the loading, empty and error flags
 * and the card list. refresh posts the request body to the summary service on a background thread.
 * Back on the main thread, it either sets the error text or saves the line's frozen, TV and Alo
 * flags to the session and publishes the cards that cards builds. Once a summary has loaded, only
 * a forced refresh loads again, and no refresh starts while one is in flight. A second constructor
 * serves the mobile line's dashboard instead, filling the slider lists from DashboardRepository at
 * once.
 */
package unnamed;

import android.os.AsyncTask;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.melveren.oim.models.BaseResponse;
import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;

import org.json.JSONObject;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The home-internet dashboard: the line's summary (package and speed, the data used against the quota or
 * limitless, an unpaid bill) as cards, loaded from the summary service once and again on refresh; the
 * loading, empty and error states for the screen. Whether the line is frozen, and whether the subscription has
 * TV and a home-phone (Alo) package, is kept in the session (the menus offer the freeze's cancellation and the
 * TV and Alo rows then).
 */
public class DashboardViewModel extends ViewModel {

    /**
     * The body built from ViewModelContext is posted here, and the answer is read as a
     * SummaryResponse.
     */
    public static final String SUMMARY_PATH = "/moim/resources/dashboard/summary/";

    /** The screens the cards open: quota query and unpaid bills. */
    static final int QUOTA_SCREEN = 7;
    /**
     * The usage cards carry QUOTA_SCREEN and the unpaid card carries this one; the adapter
     * navigates to the screen of whichever card is tapped.
     */
    static final int UNPAID_BILLS_SCREEN = 46;

    /**
     * Observed by the layout: loading is true while a request runs, empty is true when a
     * successful summary gave no cards, and error holds the last failure's message or null.
     */
    public final ObservableBoolean loading = new ObservableBoolean();
    public final ObservableBoolean empty = new ObservableBoolean();
    public final ObservableField<String> error = new ObservableField<>();

    private final MutableLiveData<List<DashboardCard>> stories = new MutableLiveData<>();
    /**
     * Set on the first successful answer and never cleared, which is what lets an unforced refresh
     * be skipped.
     */
    private boolean loaded;

    public DashboardViewModel(DashboardCallback callback) {
        // Gives the callback a forced reload, so its retry always loads again, even after a
        // success.
        callback.setLoader(() -> refresh(true));
    }

    // ---- the mobile line's dashboard: its slider of campaign cards and package offers ----

    private final MutableLiveData<List<DashboardCard>> cards = new MutableLiveData<>();
    /**
     * cards gets the campaigns and cardItems the offers; these three fields are filled only by the
     * repository constructor.
     */
    private final MutableLiveData<List<DashboardCard>> cardItems = new MutableLiveData<>();
    private final MutableLiveData<Boolean> showSlider = new MutableLiveData<>();

    /** The mobile line's dashboard: its cards are loaded at once. */
    public DashboardViewModel(DashboardRepository repository) {
        // Both lists arrive non-null from the repository, so the slider shows when either list has
        // at least one card.
        repository.loadCards((campaigns, offers) -> {
            cards.setValue(campaigns);
            cardItems.setValue(offers);
            showSlider.setValue(!campaigns.isEmpty() || !offers.isEmpty());
        });
    }

    public LiveData<List<DashboardCard>> getCards() {
        return cards;
    }

    public LiveData<List<DashboardCard>> getCardItems() {
        return cardItems;
    }

    public LiveData<Boolean> getShowSlider() {
        return showSlider;
    }

    /** The cards, once loaded. */
    public LiveData<List<DashboardCard>> getStories() {
        return stories;
    }

    /** Loads the summary; without force only when it is not loaded yet. */
    public void refresh(boolean force) {
        // An unforced call returns once data is loaded, and any call returns while a request is
        // running. For example, refresh(false) after a success does nothing, while refresh(true)
        // reloads.
        if ((loaded && !force) || loading.get()) {
            return;
        }
        loading.set(true);
        // The previous error is cleared so the error state hides while the new request runs.
        error.set(null);
        // The body is built on the main thread before the task starts; only the post runs in the
        // background.
        JSONObject body = new ViewModelContext(AveaOIMApplication.getInstance()).body();
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                return ApiClient.post(SUMMARY_PATH, body);
            }

            @Override
            protected void onPostExecute(JSONObject answer) {
                // Loading ends before the answer is inspected, so it is false on both the error
                // and the success paths.
                loading.set(false);
                SummaryResponse response = answer == null ? null : new Gson().fromJson(answer.toString(), SummaryResponse.class);
                // A null answer, a null parse or a non-zero result code counts as a failure. The
                // service's message is shown when present, otherwise the generic error string.
                // loaded and the published cards stay as they were.
                if (response == null || response.getResultCode() != 0) {
                    error.set(response == null || response.getResultMessage() == null
                            ? AveaOIMApplication.getInstance().getString(R.string.errormessage) : response.getResultMessage());
                    return;
                }
                loaded = true;
                if (response.summary != null) {
                    // Session flags are written only when a summary came back. A successful answer
                    // without one leaves the stored flags untouched and yields no cards, so empty
                    // becomes true.
                    SessionStore.get(AveaOIMApplication.getInstance()).setLineFrozen(response.summary.lineFrozen);
                    SessionStore.get(AveaOIMApplication.getInstance()).setTivibu(response.summary.tivibu);
                    SessionStore.get(AveaOIMApplication.getInstance()).setAloPackage(response.summary.aloPackage);
                }
                List<DashboardCard> cards = cards(response.summary);
                empty.set(cards.isEmpty());
                stories.setValue(cards);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Builds up to three cards in a fixed order (package, usage, then unpaid bill), adding each
     * only when its data is present; a null summary gives an empty list.
     */
    static List<DashboardCard> cards(Summary summary) {
        List<DashboardCard> cards = new ArrayList<>();
        if (summary == null) {
            return cards;
        }
        AveaOIMApplication app = AveaOIMApplication.getInstance();
        // The package card needs a package name; its value is the speed and its detail the service
        // number.
        if (summary.packageName != null) {
            cards.add(new DashboardCard(DashboardCard.NETWORK_USAGE, 0, summary.packageName, summary.speed,
                    app.getString(R.string.dashboard_service_no, summary.serviceNo)));
        }
        // Limitless takes precedence over the quota, so a limitless line shows only the used
        // amount. A line that is neither limitless nor has a quota above 0 gets no usage card.
        if (summary.limitless) {
            cards.add(new DashboardCard(DashboardCard.DATA_USAGE_LIMITLESS, QUOTA_SCREEN, app.getString(R.string.dashboard_usage),
                    gb(summary.usedGb), app.getString(R.string.dashboard_limitless)));
        } else if (summary.quotaGb > 0) {
            // For example, 12.5 used of 50 shows "12,5 GB / 50,0 GB" with "37,5 GB" remaining,
            // while 55 used of 50 clamps the remainder to "0,0 GB".
            cards.add(new DashboardCard(DashboardCard.DATA_USAGE, QUOTA_SCREEN, app.getString(R.string.dashboard_usage),
                    gb(summary.usedGb) + " / " + gb(summary.quotaGb),
                    app.getString(R.string.dashboard_remaining, gb(Math.max(0, summary.quotaGb - summary.usedGb)))));
        }
        if (summary.unpaidAmount > 0) {
            // The amount is shown with two decimals in the Turkish locale, so 123.456 becomes
            // "123,46 TL".
            cards.add(new DashboardCard(DashboardCard.INVOICE_PAY_WARNING, UNPAID_BILLS_SCREEN, app.getString(R.string.dashboard_unpaid),
                    String.format(new Locale("tr", "TR"), "%.2f TL", summary.unpaidAmount),
                    app.getString(R.string.dashboard_due_date, displayDate(summary.dueDate))));
        }
        return cards;
    }

    private static String gb(double value) {
        // The Turkish locale makes the decimal separator a comma, so 3.0 gives "3,0 GB".
        return String.format(new Locale("tr", "TR"), "%.1f GB", value);
    }

    private static String displayDate(String serviceDate) {
        try {
            // Turns a yyyy-MM-dd service date into the dd.MM.yyyy display form.
            return DateFormats.DISPLAY_DATE_FORMAT.format(DateFormats.SERVICE_DATE_FORMAT.parse(serviceDate));
        } catch (ParseException | NullPointerException e) {
            // An unparsable or null date is returned as it came, so a null due date reaches the
            // due-date string as null.
            return serviceDate;
        }
    }

    /** The summary service's answer. */
    static class SummaryResponse extends BaseResponse {
        /**
         * Gson fills this from the "Summary" object; the result code and message come from the
         * base response.
         */
        @SerializedName("Summary")
        Summary summary;
    }

    /**
     * Missing numbers read as 0 and missing flags as false, which keeps the usage and unpaid cards
     * out.
     */
    static class Summary {
        @SerializedName("ServiceNo")
        String serviceNo;
        @SerializedName("Package")
        String packageName;
        @SerializedName("Speed")
        String speed;
        @SerializedName("Limitless")
        boolean limitless;
        @SerializedName("UsedGb")
        double usedGb;
        @SerializedName("QuotaGb")
        double quotaGb;
        @SerializedName("UnpaidAmount")
        double unpaidAmount;
        @SerializedName("DueDate")
        String dueDate;
        @SerializedName("LineFrozen")
        boolean lineFrozen;
        @SerializedName("Tivibu")
        boolean tivibu;
        @SerializedName("AloPackage")
        boolean aloPackage;
    }
}
