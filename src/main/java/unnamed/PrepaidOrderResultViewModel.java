/*
 * Holds the result screen of a payment order change as LiveData. init copies the result's title
 * and description, the screen observes them, and close asks the shared PaymentOrderRouter to go
 * back. progress starts as false.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrderResultResponse;

/**
 * The outcome of a payment order: its title and description; closing ends the payment orders.
 */
public class PrepaidOrderResultViewModel extends ViewModel {

    private final PaymentOrderRouter router;
    private final MutableLiveData<String> title = new MutableLiveData<>();
    private final MutableLiveData<String> description = new MutableLiveData<>();
    private final MutableLiveData<Boolean> progress = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> error = new MutableLiveData<>();

    public PrepaidOrderResultViewModel(PaymentOrderRouter router) {
        this.router = router;
    }

    /**
     * A null result leaves title and description unset, so their observers receive no value at all
     * rather than empty text.
     */
    public void init(PrepaidOrderResultResponse result, boolean shouldRestart) {
        if (result != null) {
            title.setValue(result.getTitle());
            description.setValue(result.getDescription());
        }
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<String> getDescription() {
        return description;
    }

    public LiveData<Boolean> getProgress() {
        return progress;
    }

    public LiveData<Event<String>> getError() {
        return error;
    }

    /**
     * Navigation is left entirely to the router; this view model keeps no closing state of its
     * own.
     */
    public void close() {
        router.back();
    }
}
