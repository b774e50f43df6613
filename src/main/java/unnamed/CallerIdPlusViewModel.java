/*
 * Reads the line's caller id plus status once, when the view model is built, through a Repository
 * made from the application. A successful answer that names a status fills subscriptionInfo and
 * subscriptionType. Any other outcome raises errorMessage with the resource's message instead.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusStatusResponse;
import com.zenmefen.oim.more.network_services.caller_id_plus.model.CallerIdPlusSubscriptionType;

/** Caller id plus: the line's subscription, read when the screen opens. */
public class CallerIdPlusViewModel extends AndroidViewModel {

    private final MutableLiveData<CallerIdPlusStatusResponse> subscriptionInfo = new MutableLiveData<>();
    private final MutableLiveData<CallerIdPlusSubscriptionType> subscriptionType = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();

    public CallerIdPlusViewModel(@NonNull Application application) {
        super(application);
        // Being an AndroidViewModel, it needs only the application: the Repository is built from
        // it here rather than passed in.
        Repository.onResult(new Repository(application).getCallerIdPlusStatus(), resource -> {
            // A success without a status is handled like a failure, so subscriptionType is never
            // set to null here.
            if (resource.status == Status.SUCCESS && resource.data.getStatus() != null) {
                subscriptionInfo.setValue(resource.data);
                subscriptionType.setValue(resource.data.getStatus());
            } else {
                errorMessage.setValue(new Event<>(resource.message));
            }
        });
    }

    public LiveData<CallerIdPlusStatusResponse> getSubscriptionInfo() {
        return subscriptionInfo;
    }

    public LiveData<CallerIdPlusSubscriptionType> getSubscriptionType() {
        return subscriptionType;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }
}
