package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

/**
 * The new product application menu: its entries, and the button that opens the corporate menu.
 */
public class LeadMenuViewModel extends ViewModel {

    private final MenuRepository repository;
    private final boolean corporateProductAvailable;
    private final boolean hideButton;
    private final MutableLiveData<Event<Boolean>> corporateEvent = new MutableLiveData<>();

    public LeadMenuViewModel(MenuRepository repository, boolean corporateProductAvailable, boolean hideButton) {
        this.repository = repository;
        this.corporateProductAvailable = corporateProductAvailable;
        this.hideButton = hideButton;
    }

    public List<LeadMenuEntry> getItems() {
        return repository.getItems();
    }

    /** Whether the corporate application button is shown: not in the corporate menu itself, and not when hidden. */
    public boolean isCorporateButtonVisible() {
        return !corporateProductAvailable && !hideButton;
    }

    /** Sent when the corporate application button was tapped. */
    public LiveData<Event<Boolean>> getCorporateEvent() {
        return corporateEvent;
    }

    public void onCorporateClicked() {
        corporateEvent.setValue(new Event<>(Boolean.TRUE));
    }
}
