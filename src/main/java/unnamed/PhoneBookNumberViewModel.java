/*
 * Holds the phone book number page's state: the typed number, the line's listing flag and whether
 * that flag has loaded yet. It also exposes LiveData for progress, completion and one-shot events.
 * The constructor starts loading the listing at once. search() and updateAcceptStatus() both go
 * through run(), which raises the progress flags, waits for the repository's result, then either
 * hands the data on or posts the error message. Button taps only emit request events; the listing
 * changes only when updateAcceptStatus is called.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;

/**
 * The phone book by number: whose name a ten-digit number is listed under; and whether the line
 * itself is listed, changed after the user confirms.
 */
public class PhoneBookNumberViewModel extends ViewModel {

    private final PhoneBookRepository repository;
    private final ObservableField<String> phoneNumber = new ObservableField<>("");
    private final ObservableBoolean listed = new ObservableBoolean();
    private final ObservableBoolean listingKnown = new ObservableBoolean();
    private final MutableLiveData<Boolean> acceptStatus = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> completed = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> alertMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> acceptRequest = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> pickContactRequest = new MutableLiveData<>();

    public PhoneBookNumberViewModel(PhoneBookRepository repository) {
        this.repository = repository;
        // Only "Y" counts as listed; any other result, including null, marks the line as not
        // listed. On failure listingKnown stays false, so the binding keeps both buttons hidden.
        Repository.onResult(repository.getListing(), resource -> {
            if (resource.status == Status.SUCCESS) {
                listed.set("Y".equals(resource.data.getResult()));
                listingKnown.set(true);
            } else {
                errorMessage.setValue(new Event<>(resource.message));
            }
        });
    }

    public ObservableField<String> getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String number) {
        phoneNumber.set(number);
    }

    /** Whether the line is listed in the phone book. */
    public ObservableBoolean getListed() {
        return listed;
    }

    public ObservableBoolean getListingKnown() {
        return listingKnown;
    }

    /** True while a request is on its way. */
    public LiveData<Boolean> acceptStatus() {
        return acceptStatus;
    }

    public LiveData<Boolean> loading() {
        return loading;
    }

    /** True once the line's listing was changed. */
    public LiveData<Boolean> completed() {
        return completed;
    }

    public LiveData<Event<String>> errorMessage() {
        return errorMessage;
    }

    /** The number search's answer. */
    public LiveData<Event<String>> alertMessage() {
        return alertMessage;
    }

    /** Asks to confirm a listing change; the value tells whether the line is listed now. */
    public LiveData<Event<Boolean>> acceptRequest() {
        return acceptRequest;
    }

    public LiveData<Event<Boolean>> pickContactRequest() {
        return pickContactRequest;
    }

    public void onContactClicked() {
        pickContactRequest.setValue(new Event<>(true));
    }

    public void onAcceptClicked() {
        // Carries the current state: false asks to list the line and true asks to take it out.
        acceptRequest.setValue(new Event<>(listed.get()));
    }

    public void search() {
        String number = phoneNumber.get();
        // The number must be exactly ten digits and nothing else. "5321234567" passes. "532 123
        // 4567" or a nine-digit number shows the invalid-number message and sends no request.
        if (number == null || !number.matches("\\d{10}")) {
            errorMessage.setValue(new Event<>(repository.context.getString(R.string.intra_network_number_search_invalid)));
            return;
        }
        // The found message is formatted with the searched number and the name from the answer's
        // result.
        run(repository.searchNumber(number), answer -> alertMessage.setValue(new Event<>(
                repository.context.getString(R.string.network_services_phone_book_found, number, answer.getResult()))));
    }

    /** The search's answer was read. */
    public void dismissAlert() {
        phoneNumber.set("");
    }

    /** Lists the line (true) or takes it out of the phone book. */
    public void updateAcceptStatus(boolean accept) {
        run(repository.setListing(accept), answer -> {
            // The flag comes from the server's answer, not from the requested value, so an "N"
            // reply after asking to list leaves it false.
            listed.set("Y".equals(answer.getResult()));
            completed.setValue(true);
            // The answer's message goes out through the error event channel even on success.
            errorMessage.setValue(new Event<>(answer.getMessage()));
        });
    }

    private <T> void run(LiveData<Resource<T>> call, java.util.function.Consumer<T> onSuccess) {
        // Both flags are raised before the call and lowered first in the callback on every result,
        // so a failed call does not leave the progress showing.
        acceptStatus.setValue(true);
        loading.setValue(true);
        Repository.onResult(call, resource -> {
            acceptStatus.setValue(false);
            loading.setValue(false);
            if (resource.status == Status.SUCCESS) {
                onSuccess.accept(resource.data);
            } else {
                errorMessage.setValue(new Event<>(resource.message));
            }
        });
    }
}
