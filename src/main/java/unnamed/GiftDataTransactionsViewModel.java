/*
 * Loads the line's gift data transfers as soon as the view model is built, and exposes three
 * LiveData values: the transfer list, a loading flag that starts true, and an error message
 * wrapped in an Event. The request is sent once for each view model, so a screen rebuilt with the
 * same view model sees the earlier result and does not ask again.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenmefen.oim.more.network_services.gift_data.transactions.GiftDataTransactionModel;

import java.util.List;

/** The line's gift data transfers, read when the tab is built. */
public class GiftDataTransactionsViewModel extends AndroidViewModel {

    private final MutableLiveData<List<GiftDataTransactionModel>> transactions = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(true);
    private final MutableLiveData<Event<String>> error = new MutableLiveData<>();

    public GiftDataTransactionsViewModel(@NonNull Application application) {
        super(application);
        // The repository is made from the application here rather than passed in; the callback
        // clears loading first, so the flag goes false on success and on failure alike.
        Repository.onResult(new NetworkServicesRepository(application).getGiftTransactions(), resource -> {
            loading.setValue(false);
            if (resource.status == Status.SUCCESS) {
                // A successful resource is taken to carry data, since getTransactionList is called
                // on it directly.
                transactions.setValue(resource.data.getTransactionList());
            } else {
                error.setValue(new Event<>(resource.message));
            }
        });
    }

    public LiveData<List<GiftDataTransactionModel>> getTransactions() {
        return transactions;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getError() {
        return error;
    }
}
