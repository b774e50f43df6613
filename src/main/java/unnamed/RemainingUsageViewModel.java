/*
 * Starts the usage load as soon as it is constructed and publishes three streams. loading stays
 * true until the answer arrives; then either a one-shot error message or the postpaid usage is
 * set.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.KullanimlarimPostpaid;

/**
 * The validated vehicle line's remaining usage, one page per package ({@link ValidateUserRepository}).
 */
public class RemainingUsageViewModel extends ViewModel {

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(true);
    private final MutableLiveData<Event<String>> error = new MutableLiveData<>();
    private final MutableLiveData<KullanimlarimPostpaid> postpaid = new MutableLiveData<>();

    public RemainingUsageViewModel() {
        // The repository gets the application instance rather than a screen context.
        new ValidateUserRepository(AveaOIMApplication.getInstance()).loadUsage(answer -> {
            loading.setValue(false);
            // A null or unsuccessful answer produces an error carrying the server message when it
            // is non-empty, else the generic error text; postpaid then stays unset.
            if (answer == null || !answer.isSuccessFull()) {
                error.setValue(new Event<>(answer == null || TextUtils.isEmpty(answer.getMessage())
                        ? AveaOIMApplication.getInstance().getString(R.string.GENERIC_ERROR_MESSAGE) : answer.getMessage()));
                return;
            }
            postpaid.setValue(answer);
        });
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getError() {
        return error;
    }

    public LiveData<KullanimlarimPostpaid> getPostpaid() {
        return postpaid;
    }
}
