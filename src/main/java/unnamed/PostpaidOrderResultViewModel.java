/*
 * Holds the text of the result screen. Closing goes through the router's showStart, which resets
 * the back stack to the orders list.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The outcome of a changed or cancelled bill payment order; closing goes back to the orders.
 */
public class PostpaidOrderResultViewModel extends ViewModel {

    private final PostpaidOrderRouter router;
    private final MutableLiveData<String> description = new MutableLiveData<>();

    public PostpaidOrderResultViewModel(PostpaidOrderRouter router) {
        this.router = router;
    }

    public void setDescription(String text) {
        description.setValue(text);
    }

    public LiveData<String> getDescription() {
        return description;
    }

    public void close() {
        router.showStart();
    }
}
