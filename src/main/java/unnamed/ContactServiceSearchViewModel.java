/*
 * Holds the typed number in LiveData for two-way binding and runs the number lookup through a
 * PhoneBookRepository built from the Application. The answer goes both into a bound result field
 * and into a message event.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.network_services.phone_book.model.PhoneBookResponse;

/** The older phone book page by number: whose name a typed number is listed under. */
public class ContactServiceSearchViewModel extends AndroidViewModel {

    private final PhoneBookRepository repository;
    private final MutableLiveData<String> number = new MutableLiveData<>("");
    private final ObservableField<String> result = new ObservableField<>();
    private final MutableLiveData<String> messageEvent = new MutableLiveData<>();
    /**
     * false tells the screen to hide the keyboard.
     */
    private final MutableLiveData<Boolean> keyboardVisible = new MutableLiveData<>();

    public ContactServiceSearchViewModel(@NonNull Application application) {
        super(application);
        repository = new PhoneBookRepository(application);
    }

    public MutableLiveData<String> getNumber() {
        return number;
    }

    /** The search's answer. */
    public ObservableField<String> getResult() {
        return result;
    }

    public LiveData<String> getMessageEvent() {
        return messageEvent;
    }

    public LiveData<Boolean> getKeyboardVisible() {
        return keyboardVisible;
    }

    public LiveData<Resource<PhoneBookResponse>> search() {
        keyboardVisible.setValue(false);
        // Read once here, so the found text names the number actually searched even if the field
        // changes while the request runs.
        String searched = number.getValue();
        LiveData<Resource<PhoneBookResponse>> call = repository.searchNumber(searched);
        Repository.onResult(call, resource -> {
            // The success text combines the searched number with the server's result through a
            // format string. A failure shows the resource's message.
            String text = resource.status == Status.SUCCESS
                    ? getApplication().getString(R.string.network_services_phone_book_found, searched, resource.data.getResult())
                    : resource.message;
            result.set(text);
            messageEvent.setValue(text);
        });
        return call;
    }
}
