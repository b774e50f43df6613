/*
 * checkServiceStatus asks the repository whether the line has joined and emits the answer once. On
 * success statusResult carries getResult; otherwise errorMessage carries the Resource's message.
 * loading is true only while the call runs.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** Credit share's start: whether the line has joined (the transactions) or not (the service page). */
public class CreditShareViewModel extends AndroidViewModel {

    private final CreditShareRepository repository;
    private final MutableLiveData<Event<Boolean>> statusResult = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();

    public CreditShareViewModel(@NonNull Application application) {
        super(application);
        // The repository is built from the Application, so its context lasts as long as the view
        // model and no screen is held.
        repository = new CreditShareRepository(application);
    }

    public LiveData<Event<Boolean>> getStatusResult() {
        return statusResult;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public void checkServiceStatus() {
        loading.setValue(true);
        Repository.onResult(repository.getStatus(), resource -> {
            loading.setValue(false);
            if (resource.status == Status.SUCCESS) {
                // true leads to the transactions page, false to the service page.
                statusResult.setValue(new Event<>(resource.data.getResult()));
            } else {
                errorMessage.setValue(new Event<>(resource.message));
            }
        });
    }
}
