/*
 * Holds the state of the call forwarding to telephone screen and runs its server calls through
 * Repository. Construction starts load(), which stores every forwarding in CallForwardingManager
 * and shows the active telephone forwarding. onForwardClicked checks the typed number and asks for
 * confirmation; after that, confirm() or cancelForwarding() go through change(). Each call raises
 * loading while it runs, and a successful change clears the typed number, may finish the screen
 * and reads the forwardings again.
 */
package unnamed;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.callforwarding.CallForwardingListBean;
import com.zenmefen.oim.more.network_services.call_forwarding.model.ForwardType;

/**
 * Call forwarding to a telephone number: the forwarding in force is shown; a typed (or picked)
 * number is forwarded to, or the forwarding cancelled, after the user confirms. Opened from a deep
 * link, the screen is finished once the change is made.
 */
public class CallForwardingTelephoneViewModel extends ViewModel {

    private final Repository repository;
    private final boolean deepLink;
    /**
     * Bound to the number field; it starts empty and is cleared after each successful change.
     */
    private final ObservableField<String> phoneNumber = new ObservableField<>("");
    /** The number calls are forwarded to, or null. */
    private final ObservableField<String> forwardedNumber = new ObservableField<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> error = new MutableLiveData<>();
    private final MutableLiveData<Boolean> finished = new MutableLiveData<>(false);
    private final MutableLiveData<Event<Boolean>> openContacts = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> confirmDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> cancelDialog = new MutableLiveData<>();
    private final MutableLiveData<Boolean> refresh = new MutableLiveData<>();

    public CallForwardingTelephoneViewModel(Repository repository, boolean deepLink) {
        this.repository = repository;
        this.deepLink = deepLink;
        // Reading starts at once, so the screen's first observers see loading true while the
        // forwardings are fetched.
        load();
    }

    public ObservableField<String> getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String number) {
        phoneNumber.set(number);
    }

    public ObservableField<String> getForwardedNumber() {
        return forwardedNumber;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getError() {
        return error;
    }

    public LiveData<Boolean> getFinished() {
        return finished;
    }

    public LiveData<Event<Boolean>> getOpenContacts() {
        return openContacts;
    }

    /** The prompt to confirm forwarding to the typed number. */
    public LiveData<Event<String>> getConfirmDialog() {
        return confirmDialog;
    }

    /** Asks to cancel the forwarding to this number. */
    public LiveData<Event<String>> getCancelDialog() {
        return cancelDialog;
    }

    /** True each time the forwarding was read again. */
    public LiveData<Boolean> getRefresh() {
        return refresh;
    }

    public void onContactsClicked() {
        openContacts.setValue(new Event<>(true));
    }

    public void onForwardClicked() {
        String number = phoneNumber.get();
        // Exactly ten digits pass: "1234567890" raises the confirmation prompt, while
        // "01234567890" (eleven digits) or "123-456" raise the invalid number message. A null
        // value counts as invalid.
        if (number == null || !number.matches("\\d{10}")) {
            error.setValue(new Event<>(repository.context.getString(R.string.intra_network_number_search_invalid)));
        } else {
            confirmDialog.setValue(new Event<>(repository.context.getString(R.string.network_services_call_forwarding_telephone_accept, number)));
        }
    }

    public void onCancelClicked() {
        cancelDialog.setValue(new Event<>(forwardedNumber.get()));
    }

    public void confirm() {
        // The number is read again here, when the user confirms, rather than kept from
        // onForwardClicked; the third argument is passed as null.
        change(repository.setCallForwarding(ForwardType.TELEPHONE, phoneNumber.get(), null));
    }

    public void cancelForwarding() {
        change(repository.cancelCallForwarding(ForwardType.TELEPHONE));
    }

    private void change(LiveData<Resource<com.zenmefen.oim.models.BaseModel>> call) {
        loading.setValue(true);
        // The result arrives later, and loading stays true until it does.
        Repository.onResult(call, resource -> {
            loading.setValue(false);
            // The error event carries the server's message on success too, so the user sees the
            // outcome either way.
            error.setValue(new Event<>(resource.status == Status.SUCCESS ? resource.data.getMessage() : resource.message));
            if (resource.status == Status.SUCCESS) {
                phoneNumber.set("");
                // finished becomes true only when the screen was opened from a deep link;
                // otherwise it stays false and the screen remains.
                finished.setValue(deepLink);
                // Reading again shows the forwarding just made or cancelled; this sets loading
                // true again right after it was cleared.
                load();
            }
        });
    }

    private void load() {
        loading.setValue(true);
        Repository.onResult(repository.getCallForwarding(), resource -> {
            loading.setValue(false);
            if (resource.status == Status.SUCCESS) {
                // All forwardings go into the shared CallForwardingManager first, and the
                // telephone entry is then read back from it.
                CallForwardingManager.getInstance().setForwardings(resource.data);
                CallForwardingListBean telephone = CallForwardingManager.getInstance().get(ForwardType.TELEPHONE);
                // A missing telephone entry, or one that is not active, leaves forwardedNumber
                // null.
                forwardedNumber.set(telephone != null && telephone.isForwardingActive() ? telephone.getTelephoneNumber() : null);
                refresh.setValue(true);
            } else {
                error.setValue(new Event<>(resource.message));
            }
        });
    }
}
