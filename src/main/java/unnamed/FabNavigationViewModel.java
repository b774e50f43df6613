/*
 * Every instance writes to one static LiveData, so a request made through any page's instance
 * reaches the container's observer. Each request is wrapped in Event so it is acted on once.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Lets the FAB pages ask for another page; the FAB container's view model follows these
 * requests.
 */
public class FabNavigationViewModel extends ViewModel {

    private static final MutableLiveData<Event<String>> NAVIGATION = new MutableLiveData<>();

    static LiveData<Event<String>> requests() {
        return NAVIGATION;
    }

    public void navigateTo(String action) {
        NAVIGATION.setValue(new Event<>(action));
    }
}
