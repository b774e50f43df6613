/*
 * Keeps the container's current page as an ActionEvent and follows page requests from
 * FabNavigationViewModel. The observer for those requests is registered in the constructor and
 * removed in onCleared. The first page is chosen only once setChannelType is called. The
 * validation answer is a plain field, so readers get whatever was last set and are not notified.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.zenmefen.oim.models.BaseModel;

/**
 * State of the FAB container: which page (action) it shows, its loading state and the validation
 * answer the validation page reads. The first page is the subscription choice.
 */
public class FabContainerViewModel extends ViewModel {

    /**
     * The page the container is asked to show.
     */
    public static class ActionEvent {
        private final String action;

        ActionEvent(String action) {
            this.action = action;
        }

        public String getAction() {
            return action;
        }
    }

    /**
     * Not an Event, so the current page is delivered again to a new observer, for example after
     * the view is recreated.
     */
    private final MutableLiveData<ActionEvent> actionEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> loadingEvent = new MutableLiveData<>();
    /**
     * Through observeForever this observer receives the latest request at once if one exists. The
     * null check on getContentIfNotHandled keeps an already handled request from switching the
     * page again.
     */
    private final Observer<Event<String>> navigationObserver = event -> {
        String action = event == null ? null : event.getContentIfNotHandled();
        if (action != null) {
            selectAction(action);
        }
    };
    private ChannelType channelType;
    private BaseModel validationResponse;

    public FabContainerViewModel() {
        FabNavigationViewModel.requests().observeForever(navigationObserver);
    }

    public LiveData<ActionEvent> getActionEvent() {
        return actionEvent;
    }

    public LiveData<Event<Boolean>> getLoadingEvent() {
        return loadingEvent;
    }

    public void setLoading(boolean loading) {
        loadingEvent.setValue(new Event<>(loading));
    }

    public void selectAction(String action) {
        actionEvent.setValue(new ActionEvent(action));
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public void setChannelType(ChannelType channelType) {
        this.channelType = channelType;
        // Only the first call picks a page; later calls keep the page already shown.
        if (actionEvent.getValue() == null) {
            selectAction("ABONELIK_SEC");
        }
    }

    public BaseModel getValidationResponse() {
        return validationResponse;
    }

    public void setValidationResponse(BaseModel validationResponse) {
        this.validationResponse = validationResponse;
    }

    @Override
    protected void onCleared() {
        // observeForever has no lifecycle that ends it, so without this removal the static request
        // LiveData would keep holding this observer and, through it, this view model.
        FabNavigationViewModel.requests().removeObserver(navigationObserver);
    }
}
