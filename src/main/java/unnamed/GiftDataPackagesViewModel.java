/*
 * Loading starts in the constructor: loadPackages asks the repository for this tab's packages and
 * publishes whether there are any. A not-registered return code instead emits connectMessage, and
 * connect registers the line and loads again. Submitting checks the selected package and the
 * number, then emits a confirm text; confirm sends the gift with the number and the package title.
 * On success it publishes the result, clears the number and shows the server's message. Each
 * repository call sets loading to true and back to false when its answer arrives, and one-time
 * messages go out wrapped in Event.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.network_services.gift_data.model.GiftDataPackageModel;

import java.util.List;

/**
 * One gift data tab: send a package to a number, or ask a number for one. The packages come from
 * the server (a line that has not joined gift data is asked to join first); the chosen package
 * goes to the typed or picked number after the user confirms.
 */
public class GiftDataPackagesViewModel extends ViewModel {

    /** Whether there are packages to choose from. */
    public static final class PackagesState {
        /**
         * True only when the server returned a non-empty list.
         */
        private final boolean available;

        PackagesState(boolean available) {
            this.available = available;
        }

        public boolean isAvailable() {
            return available;
        }
    }

    private final NetworkServicesRepository repository;
    /**
     * Fixed at construction; it picks which packages are loaded and the texts of the tab, while
     * confirm takes its own send argument.
     */
    private final boolean send;
    /**
     * Starts as "", is written by both the view's two-way binding and setPhoneNumber, and is
     * cleared after a successful gift.
     */
    private final ObservableField<String> phoneNumber = new ObservableField<>("");
    private final ObservableBoolean packagesVisible = new ObservableBoolean();
    private final MutableLiveData<List<GiftDataPackageModel>> giftPackages = new MutableLiveData<>();
    private final MutableLiveData<PackagesState> packagesState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> error = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> connectMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> confirmMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> contactRequest = new MutableLiveData<>();
    private final MutableLiveData<Boolean> result = new MutableLiveData<>();
    /**
     * Null until selectPackage is called; onSubmitClicked refuses to confirm without it, and
     * confirm reads its title.
     */
    private GiftDataPackageModel selectedPackage;

    public GiftDataPackagesViewModel(NetworkServicesRepository repository, boolean send) {
        this.repository = repository;
        this.send = send;
        // Because loading starts here, observers that attach later still get the latest values
        // from the LiveData.
        loadPackages();
    }

    public boolean isSend() {
        return send;
    }

    public ObservableField<String> getPhoneNumber() {
        return phoneNumber;
    }

    public ObservableBoolean getPackagesVisible() {
        return packagesVisible;
    }

    public LiveData<List<GiftDataPackageModel>> getGiftPackages() {
        return giftPackages;
    }

    public LiveData<PackagesState> getPackagesState() {
        return packagesState;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /** The text to show: the server's answer or what is wrong with the input. */
    public LiveData<Event<String>> getError() {
        return error;
    }

    /** The offer to join gift data. */
    public LiveData<Event<String>> getConnectMessage() {
        return connectMessage;
    }

    public LiveData<Event<String>> getConfirmMessage() {
        return confirmMessage;
    }

    public LiveData<Event<Boolean>> getContactRequest() {
        return contactRequest;
    }

    /** True after a package was sent (or asked for). */
    public LiveData<Boolean> getResult() {
        return result;
    }

    public void setPackagesVisible(boolean visible) {
        packagesVisible.set(visible);
    }

    public void setPhoneNumber(String number) {
        phoneNumber.set(number);
    }

    public void selectPackage(GiftDataPackageModel giftPackage) {
        selectedPackage = giftPackage;
    }

    public void onContactClicked() {
        contactRequest.setValue(new Event<>(true));
    }

    /** The send (ask) button: a package and a ten-digit number are needed, then the user confirms. */
    public void onSubmitClicked() {
        String number = phoneNumber.get();
        if (selectedPackage == null) {
            error.setValue(new Event<>(text(R.string.network_services_gift_data_select_package)));
        } else if (number == null || !number.matches("5\\d{9}")) {
            error.setValue(new Event<>(text(R.string.network_services_gift_data_invalid_number)));
        } else {
            // The checks run in order, so a missing package is reported even when the number is
            // wrong as well.
            confirmMessage.setValue(new Event<>(repository.context.getString(send ? R.string.network_services_gift_data_send_confirm
                    : R.string.network_services_gift_data_request_confirm, number, selectedPackage.getTitle())));
        }
    }

    /**
     * The caller says whether a number was entered and which way to send, but the stored number
     * and the selected package's title are what gets sent, so a package must already be selected.
     */
    public void confirm(boolean phoneNumberEntered, boolean send) {
        if (!phoneNumberEntered) {
            error.setValue(new Event<>(text(R.string.network_services_gift_data_invalid_number)));
            return;
        }
        loading.setValue(true);
        Repository.onResult(repository.giftData(send, phoneNumber.get(), selectedPackage.getTitle()), resource -> {
            loading.setValue(false);
            if (resource.status == Status.SUCCESS) {
                // On success, result carries the server's result value, and the server's message
                // is also pushed through error for display.
                result.setValue(resource.data.getResult());
                // Clearing the field's value also empties the number field through the two-way
                // binding.
                phoneNumber.set("");
                error.setValue(new Event<>(resource.data.getMessage()));
            } else {
                error.setValue(new Event<>(resource.message));
            }
        });
    }

    /** The line joins gift data, then the packages are loaded. */
    public void connect() {
        loading.setValue(true);
        Repository.onResult(repository.registerGiftData(), resource -> {
            loading.setValue(false);
            if (resource.status == Status.SUCCESS) {
                // After joining, the packages load again, so the tab fills without being rebuilt.
                loadPackages();
            } else {
                error.setValue(new Event<>(resource.message));
            }
        });
    }

    private void loadPackages() {
        loading.setValue(true);
        Repository.onResult(repository.getGiftPackages(send), resource -> {
            loading.setValue(false);
            if (resource.status == Status.SUCCESS) {
                List<GiftDataPackageModel> packages = resource.data.getResult();
                // A null or empty list publishes unavailable, and the list itself is still
                // published, null included.
                packagesState.setValue(new PackagesState(packages != null && !packages.isEmpty()));
                giftPackages.setValue(packages);
            } else if (resource.data != null && NetworkServicesRepository.CODE_NOT_REGISTERED.equals(resource.data.getReturnCode())) {
                packagesState.setValue(new PackagesState(false));
                connectMessage.setValue(new Event<>(resource.message));
            } else {
                packagesState.setValue(new PackagesState(false));
                error.setValue(new Event<>(resource.message));
            }
        });
    }

    private String text(int resId) {
        return repository.context.getString(resId);
    }
}
