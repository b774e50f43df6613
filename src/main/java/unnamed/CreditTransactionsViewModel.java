/*
 * Holds the state of one credit share tab, which sends or requests depending on the flag it is
 * built with. Submitting validates the number and amount and, when both pass, raises a
 * confirmation request. The screen is then expected to call confirmTransaction, which asks the
 * repository to share and reports the outcome through the error message stream. Leaving the
 * service takes the same route with the dialog flag false, then cancelService, whose outcome goes
 * to transactionResult. The loading flag is true for the span of either repository call.
 */
package unnamed;

import android.util.Pair;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;

/**
 * A credit share tab: send credit to a number (or ask a number for it) after confirming, or leave
 * the service.
 */
public class CreditTransactionsViewModel extends ViewModel {

    private final CreditShareRepository repository;
    private final boolean sendTab;
    /**
     * Both text fields start as empty strings and are two-way bound by the details layout, so the
     * user's typing lands here.
     */
    private final ObservableField<String> phoneNumber = new ObservableField<>("");
    private final ObservableField<String> amount = new ObservableField<>("");
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> contactsClick = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> showTransactionDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<Pair<Boolean, String>>> transactionResult = new MutableLiveData<>();

    public CreditTransactionsViewModel(CreditShareRepository repository, boolean sendTab) {
        this.repository = repository;
        this.sendTab = sendTab;
    }

    public boolean isSendTab() {
        return sendTab;
    }

    public ObservableField<String> getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String number) {
        phoneNumber.set(number);
    }

    public ObservableField<String> getAmount() {
        return amount;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<Boolean>> getContactsClick() {
        return contactsClick;
    }

    /** Asks to confirm a transaction (true) or leaving the service (false). */
    public LiveData<Event<Boolean>> getShowTransactionDialog() {
        return showTransactionDialog;
    }

    /** Whether leaving the service succeeded, with the text to show. */
    public LiveData<Event<Pair<Boolean, String>>> getTransactionResult() {
        return transactionResult;
    }

    public void onContactsClicked() {
        contactsClick.setValue(new Event<>(true));
    }

    /** The send (ask) button: a ten-digit number and a whole TL amount are needed. */
    public void onSubmitClicked() {
        String number = phoneNumber.get();
        String tl = amount.get();
        // The number must be exactly ten digits starting with 5, so "5321234567" passes while
        // "05321234567" and "532123456" fail. The number is checked before the amount, so only one
        // message shows.
        if (number == null || !number.matches("5\\d{9}")) {
            errorMessage.setValue(new Event<>(repository.context.getString(R.string.network_services_share_credit_invalid_number)));
        } else if (tl == null || !tl.matches("[1-9]\\d{0,3}")) {
            // The amount must be 1 to 9999 with no leading zero: "250" passes, while "0", "0250"
            // and "10000" fail.
            errorMessage.setValue(new Event<>(repository.context.getString(R.string.network_services_share_credit_invalid_amount)));
        } else {
            showTransactionDialog.setValue(new Event<>(true));
        }
    }

    public void onCancelServiceClicked() {
        showTransactionDialog.setValue(new Event<>(false));
    }

    /**
     * Sends the current field values, not ones captured at submit, so edits made while the dialog
     * is open are what get shared.
     */
    public void confirmTransaction() {
        loading.setValue(true);
        Repository.onResult(repository.share(sendTab, phoneNumber.get(), amount.get()), resource -> {
            loading.setValue(false);
            if (resource.status == Status.SUCCESS) {
                // Fields are cleared only after a success, so a failed attempt leaves the input in
                // place for a retry.
                phoneNumber.set("");
                amount.set("");
            }
            // Success and failure both go through the error stream: the service's message on
            // success, the resource's failure text otherwise.
            errorMessage.setValue(new Event<>(resource.status == Status.SUCCESS ? resource.data.getMessage() : resource.message));
        });
    }

    public void cancelService() {
        loading.setValue(true);
        Repository.onResult(repository.unregister(), resource -> {
            loading.setValue(false);
            boolean left = resource.status == Status.SUCCESS;
            // The pair holds whether leaving succeeded and the message for that outcome.
            transactionResult.setValue(new Event<>(new Pair<>(left, left ? resource.data.getMessage() : resource.message)));
        });
    }
}
