/*
 * Drives the number change screen through observable fields and LiveData that the view binds to.
 * The prefixes are requested as soon as the model is built. Picking a prefix fills the list of
 * numbers, and picking a number stores it in the MsisdnSessionManager singleton, where the
 * continue and confirm steps read it back. Every failure goes to infoMessage with the server's
 * text, and the price answer goes either to the insufficient credit stream or to the confirmation
 * stream.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;

import java.util.Collections;
import java.util.List;

/**
 * Number change: the prefixes come from the server; picking one lists free numbers with it; for
 * the chosen number the price is asked, and after the user confirms (or is told to load credit
 * first) the line's number is changed.
 */
public class ChangeMsisdnViewModel extends ViewModel {

    static final String SCREEN_NAME = "MobilNumaraDegistirme";

    private final ServiceProvider serviceProvider;
    private final ObservableField<String> infoText = new ObservableField<>();
    private final ObservableField<String> summaryText = new ObservableField<>();
    private final ObservableBoolean loading = new ObservableBoolean();
    private final MutableLiveData<String> serviceName = new MutableLiveData<>(SCREEN_NAME);
    private final MutableLiveData<List<String>> spinnerItems = new MutableLiveData<>();
    private final MutableLiveData<List<String>> msisdnOptions = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> infoMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> confirmationMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> insufficientCreditMessage = new MutableLiveData<>();

    public ChangeMsisdnViewModel(ServiceProvider serviceProvider) {
        this.serviceProvider = serviceProvider;
        // Only the prefix request sets the loading flag; the later requests leave it untouched.
        loading.set(true);
        Repository.onResult(serviceProvider.getNumberChangePrefixes(), resource -> {
            loading.set(false);
            if (resource.status == Status.SUCCESS) {
                infoText.set(resource.data.getInfoText());
                summaryText.set(resource.data.getSummaryText());
                // The spinner shows the prefixes in the server's order, and selectItem indexes
                // into this same list.
                spinnerItems.setValue(resource.data.getPrefixList());
            } else {
                infoMessage.setValue(new Event<>(resource.message));
            }
        });
    }

    public ObservableField<String> getInfoText() {
        return infoText;
    }

    public ObservableField<String> getSummaryText() {
        return summaryText;
    }

    public ObservableBoolean getLoading() {
        return loading;
    }

    /** The screen's tracking name. */
    public LiveData<String> getServiceName() {
        return serviceName;
    }

    public LiveData<List<String>> getSpinnerItems() {
        return spinnerItems;
    }

    public LiveData<List<String>> getMsisdnOptions() {
        return msisdnOptions;
    }

    public LiveData<Event<String>> getInfoMessage() {
        return infoMessage;
    }

    public LiveData<Event<String>> getConfirmationMessage() {
        return confirmationMessage;
    }

    public LiveData<Event<String>> getInsufficientCreditMessage() {
        return insufficientCreditMessage;
    }

    /** A prefix picked in the spinner: its free numbers are listed. */
    public void selectItem(int position) {
        List<String> prefixes = spinnerItems.getValue();
        // A position outside an empty or replaced spinner list is ignored, and no search is sent.
        if (prefixes == null || position < 0 || position >= prefixes.size()) {
            return;
        }
        // The old pick is dropped before the search, so a number chosen under another prefix can't
        // be carried into continue.
        MsisdnSessionManager.getInstance().clear();
        Repository.onResult(serviceProvider.searchMsisdn(prefixes.get(position)), resource -> {
            if (resource.status == Status.SUCCESS) {
                msisdnOptions.setValue(resource.data.getMsisdnList());
            } else {
                infoMessage.setValue(new Event<>(resource.message));
            }
        });
    }

    public void clearSelection() {
        MsisdnSessionManager.getInstance().clear();
        // Publishes an empty list rather than null, so the view clears its rows.
        msisdnOptions.setValue(Collections.emptyList());
    }

    /** A number picked in the list (its index). */
    public void selectNumber(int index) {
        List<String> numbers = msisdnOptions.getValue();
        // An index outside the current list stores null, and continue then asks the user to pick a
        // number; for example, index 3 with only two numbers.
        MsisdnSessionManager.getInstance().setSelectedMsisdn(numbers != null && index >= 0 && index < numbers.size()
                ? numbers.get(index) : null);
    }

    /** The continue button: the picked number's price, then the confirmation. */
    public void onContinueClicked() {
        String msisdn = MsisdnSessionManager.getInstance().getSelectedMsisdn();
        // Nothing has been picked yet, so the select prompt is shown and no price request is sent.
        if (msisdn == null) {
            infoMessage.setValue(new Event<>(serviceProvider.context.getString(R.string.network_services_change_msisdn_select)));
            return;
        }
        Repository.onResult(serviceProvider.getNumberChangePrice(msisdn), resource -> {
            if (resource.status != Status.SUCCESS) {
                infoMessage.setValue(new Event<>(resource.message));
            } else if (resource.data.isWarning()) {
                insufficientCreditMessage.setValue(new Event<>(resource.data.getActionMessage()));
            } else {
                confirmationMessage.setValue(new Event<>(resource.data.getActionMessage()));
            }
        });
    }

    /**
     * Changes the line to the number that selectNumber last stored, normally after the user has
     * accepted the confirmation message.
     */
    public void confirmChange() {
        String msisdn = MsisdnSessionManager.getInstance().getSelectedMsisdn();
        Repository.onResult(serviceProvider.changeMsisdn(msisdn), resource -> {
            if (resource.status == Status.SUCCESS) {
                // On success the selection and the list are cleared, so the number just taken
                // can't be picked again.
                MsisdnSessionManager.getInstance().clear();
                msisdnOptions.setValue(Collections.emptyList());
            }
            // The user always sees a message: the success text from the data, or the failed
            // resource's error message.
            infoMessage.setValue(new Event<>(resource.status == Status.SUCCESS ? resource.data.getMessage() : resource.message));
        });
    }
}
