/*
 * Checks a number against the network. search validates the bound phone number, raises a loading
 * flag for the duration of the repository call and reports the outcome as a one-shot message. The
 * contact button only emits a request event for the screen to act on.
 */
package unnamed;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;

/** Whether a typed (or picked) ten-digit number is in the network. */
public class IntraNetworkNumberSearchViewModel extends ViewModel {

    private final NetworkServicesRepository repository;
    private final ObservableField<String> phoneNumber = new ObservableField<>("");
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> message = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> contactRequest = new MutableLiveData<>();

    public IntraNetworkNumberSearchViewModel(NetworkServicesRepository repository) {
        this.repository = repository;
    }

    public ObservableField<String> getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String number) {
        phoneNumber.set(number);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getMessage() {
        return message;
    }

    public LiveData<Event<Boolean>> getContactRequest() {
        return contactRequest;
    }

    public void onContactClicked() {
        contactRequest.setValue(new Event<>(true));
    }

    public void search() {
        String number = phoneNumber.get();
        // Exactly ten digits and nothing else: "0123456789" passes, while a number with a prefix,
        // a plus sign or spaces is refused before any request.
        if (number == null || !number.matches("\\d{10}")) {
            message.setValue(new Event<>(repository.context.getString(R.string.intra_network_number_search_invalid)));
            return;
        }
        loading.setValue(true);
        Repository.onResult(repository.searchIntraNetwork(number), resource -> {
            // Loading is cleared before either outcome is reported.
            loading.setValue(false);
            if (resource.status == Status.SUCCESS) {
                // A result of "1" selects the in-network text; any other value, including null,
                // selects the out-of-network text, and both are formatted with the number.
                message.setValue(new Event<>(repository.context.getString("1".equals(resource.data.getResult())
                        ? R.string.intra_network_number_search_in : R.string.intra_network_number_search_out, number)));
            } else {
                message.setValue(new Event<>(resource.message));
            }
        });
    }
}
