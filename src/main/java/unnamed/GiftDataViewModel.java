/*
 * Keeps the screen name of the gift data page that is shown: the pager reports each selection
 * through onPageSelected, and observers of getServiceName get the matching name.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** Gift data's tabs: the page shown is reported under its own screen name. */
public class GiftDataViewModel extends ViewModel {

    /**
     * Indexed by pager position, so this order must follow the tab order; for example, position 1
     * reports the second name.
     */
    private static final String[] PAGE_NAMES = {"MobilHediyeInternetGonder", "MobilHediyeInternetTalepEt", "MobilHediyeInternetIslemler"};

    private final MutableLiveData<String> serviceName = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> message = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    /** The shown page's screen name. */
    public LiveData<String> getServiceName() {
        return serviceName;
    }

    public LiveData<Event<String>> getMessage() {
        return message;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void onPageSelected(int position) {
        // A position outside 0..2 is ignored, and the last reported name stays in place.
        if (position >= 0 && position < PAGE_NAMES.length) {
            serviceName.setValue(PAGE_NAMES[position]);
        }
    }
}
