/*
 * Keeps the settings in LiveData and in step with the server. The constructor loads them at once.
 * Each switch change edits the current settings object in place and saves it. Every answer passes
 * through loading, settings and messageEvent. A failed load only posts a message, while a failed
 * save posts a message and reloads so that the in-place edit is replaced by the server's values.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.MobilePaymentServiceItem;
import com.zenmefen.oim.models.MobilePaymentServices;

/**
 * The mobile payment settings: the service's status, its limits and the service categories open to
 * payments. A change is saved at once and the saved settings are shown; a refused change shows the
 * service's message and the settings as they are.
 */
public class MobilePaymentViewModel extends ViewModel {

    private final MobilePaymentRepository repository;
    private final MobilePaymentNavigator navigator;

    private final MutableLiveData<MobilePaymentRepository.Settings> settings = new MutableLiveData<>();
    /**
     * Starts false. Each request sets it true and its callback sets it false again.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * One-off texts for the screen to show, posted after every load failure and after every save.
     */
    private final MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> openWorkplacesEvent = new MutableLiveData<>();

    public MobilePaymentViewModel(MobilePaymentRepository repository, MobilePaymentNavigator navigator) {
        this.repository = repository;
        this.navigator = navigator;
        // Loading starts here, so the first settings arrive without any call from the screen.
        load();
    }

    public LiveData<MobilePaymentRepository.Settings> getSettings() {
        return settings;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getMessageEvent() {
        return messageEvent;
    }

    public LiveData<Event<Boolean>> getOpenWorkplacesEvent() {
        return openWorkplacesEvent;
    }

    private void load() {
        loading.setValue(true);
        repository.load(this::show);
    }

    private void show(MobilePaymentRepository.Settings result) {
        loading.setValue(false);
        // A failed load leaves any earlier settings in place and only posts a message. A null
        // result means no answer or an unreadable one and gets the application's generic error
        // text.
        if (result != null && result.isSuccessFull()) {
            settings.setValue(result);
        } else {
            messageEvent.setValue(new Event<>(result != null ? result.getMessage()
                    : AveaOIMApplication.getInstance().getString(R.string.AlertDialog_Hata_Message)));
        }
    }

    public void setServiceActive(boolean active) {
        MobilePaymentServices services = current();
        // Skips the save when nothing changed. The flag is set on the shown settings object before
        // saving, so the switch already matches it while the request runs.
        if (services != null && services.isServiceActive() != active) {
            services.setServiceActive(active);
            save(services);
        }
    }

    public void setCategoryActive(MobilePaymentServiceItem item, boolean active) {
        MobilePaymentServices services = current();
        // item comes from the current settings' list, so setActive changes the list that save
        // sends. Example: three open categories, and closing the second sends only the first and
        // third ids.
        if (services != null && item.isActive() != active) {
            item.setActive(active);
            save(services);
        }
    }

    /**
     * Null until the first successful load, so both setters do nothing before then.
     */
    private MobilePaymentServices current() {
        MobilePaymentRepository.Settings value = settings.getValue();
        return value == null ? null : value.services;
    }

    private void save(MobilePaymentServices services) {
        loading.setValue(true);
        repository.save(services, result -> {
            loading.setValue(false);
            if (result != null && result.isSuccessFull()) {
                settings.setValue(result);
                // A successful save replaces the settings with the server's answer and also posts
                // its message.
                messageEvent.setValue(new Event<>(result.getMessage()));
            } else {
                messageEvent.setValue(new Event<>(result != null ? result.getMessage()
                        : AveaOIMApplication.getInstance().getString(R.string.AlertDialog_Hata_Message)));
                // The failed change is already written into the current settings, so this reload
                // is what puts the switches back to the server's values.
                load();
            }
        });
    }

    public void openWorkplaces() {
        openWorkplacesEvent.setValue(new Event<>(true));
    }

    /**
     * Opening details goes through the navigator at once, unlike workplaces, which is signalled as
     * an event for the screen.
     */
    public void openDetail() {
        navigator.openDetail();
    }
}
