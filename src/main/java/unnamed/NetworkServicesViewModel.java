/*
 * Keeps the network services list for its screen. loadServices fetches services through the remote
 * data source; on success it replaces the observable list with those the service repository
 * reports as supported, and on failure it posts the server's message as an error event. With no
 * signed-in user, the screen is told to finish instead of loading. confirm posts the screen's
 * tracking name on the load event.
 */
package unnamed;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenmefen.oim.models.User;

/**
 * The network services list: loaded from the server each time the screen asks (onResume), kept to
 * the services the app can open. A failed load shows the server's message; "continue" loads again.
 */
public class NetworkServicesViewModel extends ViewModel {

    /**
     * Posted on the load event by confirm.
     */
    static final String SCREEN_NAME = "MobilTtMobilServisleri";

    private final ServiceRepository repository;
    private final RemoteDataSource dataSource;
    private final ObservableList<ServiceItems.Service> serviceItems = new ObservableArrayList<>();
    private final MutableLiveData<String> loadEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> finishEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();

    public NetworkServicesViewModel(ServiceRepository repository, RemoteDataSource dataSource) {
        this.repository = repository;
        this.dataSource = dataSource;
    }

    public ObservableList<ServiceItems.Service> getServiceItems() {
        return serviceItems;
    }

    /** The screen (its tracking name) to load again. */
    public LiveData<String> getLoadEvent() {
        return loadEvent;
    }

    public LiveData<Event<Boolean>> getFinishEvent() {
        return finishEvent;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public void loadServices() {
        // With no user instance, finish with true and skip the request entirely.
        if (User.getInstance() == null) {
            finishEvent.setValue(new Event<>(true));
            return;
        }
        Repository.onResult(dataSource.fetchServices(), resource -> {
            if (resource.status == Status.SUCCESS) {
                // Clearing and then adding replaces the whole list, so a reload never keeps rows
                // from the earlier answer; on failure the old list stays as it was.
                serviceItems.clear();
                serviceItems.addAll(repository.supported(resource.data.getServices()));
            } else {
                errorMessage.setValue(new Event<>(resource.message));
            }
        });
    }

    /** The user continues after an error: the list is loaded again. */
    public void confirm() {
        loadEvent.setValue(SCREEN_NAME);
    }
}
