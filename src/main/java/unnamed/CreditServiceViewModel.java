/*
 * onAcceptClicked only emits acceptClick, so the view can ask for confirmation. After that the
 * view calls acceptService, which registers the line and emits acceptResult once the register call
 * ends.
 */
package unnamed;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Credit share's service page: the line joins after confirming. */
public class CreditServiceViewModel extends ViewModel {

    private final CreditShareRepository repository;
    private final MutableLiveData<Event<Boolean>> acceptClick = new MutableLiveData<>();
    private final MutableLiveData<Event<Pair<Boolean, String>>> acceptResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();

    public CreditServiceViewModel(CreditShareRepository repository) {
        this.repository = repository;
    }

    public LiveData<Event<Boolean>> getAcceptClick() {
        return acceptClick;
    }

    /** Whether joining succeeded, with the text to show. */
    public LiveData<Event<Pair<Boolean, String>>> getAcceptResult() {
        return acceptResult;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public void onAcceptClicked() {
        acceptClick.setValue(new Event<>(true));
    }

    public void acceptService() {
        loading.setValue(true);
        Repository.onResult(repository.register(), resource -> {
            // Loading is cleared for both outcomes before the result is emitted.
            loading.setValue(false);
            // Any status other than SUCCESS is a failure. Success pairs true with the response's
            // own message, and failure pairs false with the Resource's error message.
            boolean joined = resource.status == Status.SUCCESS;
            acceptResult.setValue(new Event<>(new Pair<>(joined, joined ? resource.data.getMessage() : resource.message)));
        });
    }
}
