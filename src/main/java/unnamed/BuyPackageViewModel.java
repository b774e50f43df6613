/*
 * Drives the package-by-card form. The phone number and guest flag are bound fields; the state,
 * the loading flag and the messages are LiveData the screen observes. onQueryClick checks the
 * number, sets QUERYING and observes the repository's catalog load until it leaves LOADING. It
 * then opens the package list through BuyPackageInjector, or goes back to INPUT with a message.
 * Every step that needs the activity goes through the injector's static instance, which may be
 * null, and is skipped when it is. onPaymentCompleted and refresh put the form back to INPUT.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.packages.PackageCatalog;
import com.zenmefen.oim.models.packages.PackageType;

/**
 * "Package by card": the user types (or picks from the contacts) a mobile number, the packages that
 * can be bought for it with a card are loaded and listed. A signed-in Avea user starts with the
 * own number filled in.
 */
public class BuyPackageViewModel extends ViewModel {

    public enum State {
        INPUT,
        QUERYING,
        LISTED
    }

    private final PackageCatalogRepository repository;

    /**
     * Starts empty rather than null. setGuestUser fills it only while it is empty or null, so a
     * number the user typed is never replaced.
     */
    private final ObservableField<String> phoneNumber = new ObservableField<>("");
    private final ObservableField<String> queryDescription = new ObservableField<>();
    /**
     * True until setGuestUser(false). It is read when the list opens, to choose the payment
     * origin.
     */
    private final ObservableBoolean guestUser = new ObservableBoolean(true);

    /**
     * INPUT while the form can be edited, QUERYING during a load, and LISTED once the package list
     * has been opened.
     */
    private final MutableLiveData<State> state = new MutableLiveData<>(State.INPUT);
    private final MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * Has no initial value. Only onPaymentCompleted sets it, and always to true.
     */
    private final MutableLiveData<Boolean> result = new MutableLiveData<>();

    public BuyPackageViewModel(PackageCatalogRepository repository) {
        this.repository = repository;
    }

    public ObservableField<String> getPhoneNumber() {
        return phoneNumber;
    }

    public ObservableField<String> getQueryDescription() {
        return queryDescription;
    }

    public ObservableBoolean getGuestUser() {
        return guestUser;
    }

    public LiveData<State> getState() {
        return state;
    }

    public LiveData<Event<String>> getMessageEvent() {
        return messageEvent;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    /** True once a card payment made from the listed packages has completed. */
    public LiveData<Boolean> getResult() {
        return result;
    }

    public void setGuestUser(boolean guest) {
        guestUser.set(guest);
        // Only a signed-in user (guest false) whose field is empty gets the own number, formatted
        // the same way a typed number is.
        if (!guest && (phoneNumber.get() == null || phoneNumber.get().isEmpty())) {
            User user = User.getInstance();
            // Without a user or customer data the field stays empty.
            if (user != null && user.getCustomerBean() != null) {
                phoneNumber.set(MsisdnFormatter.format(user.getCustomerBean().getMsisdn()));
            }
        }
    }

    public void setQueryDescription(String description) {
        queryDescription.set(description);
    }

    public void setPhoneNumber(String number) {
        phoneNumber.set(number);
    }

    /**
     * Lists the packages of the typed number; a number that is not a ten-digit mobile number is
     * refused with a message.
     */
    public void onQueryClick() {
        // The checks run on the formatted value. A ten-character value starting with 5 passes; a
        // null value, a nine-character one or one starting with 0 is refused.
        String msisdn = MsisdnFormatter.format(phoneNumber.get());
        if (msisdn == null || msisdn.length() != 10 || msisdn.charAt(0) != '5') {
            BuyPackageInjector injector = injector();
            // Without an injector the invalid number is refused silently.
            if (injector != null) {
                messageEvent.setValue(new Event<>(injector.getString(R.string.buy_package_invalid_number)));
            }
            return;
        }
        state.setValue(State.QUERYING);
        loading.setValue(true);
        LiveData<Resource<PackageCatalog>> source = repository.loadCatalog(PackageType.creditCard, msisdn);
        // observeForever needs no lifecycle owner. The observer removes itself on the first answer
        // that is not LOADING, so each click handles exactly one result.
        source.observeForever(new Observer<Resource<PackageCatalog>>() {
            @Override
            public void onChanged(Resource<PackageCatalog> resource) {
                if (resource.status == Status.LOADING) {
                    return;
                }
                source.removeObserver(this);
                loading.setValue(false);
                // Read again here rather than reused from the click, so the answer goes to the
                // screen shown now, or nowhere if there is none.
                BuyPackageInjector injector = injector();
                // A success without data is handled like a failure.
                if (resource.status == Status.SUCCESS && resource.data != null) {
                    state.setValue(State.LISTED);
                    if (injector != null) {
                        injector.openPackages(resource.data, msisdn, guestUser.get());
                    }
                } else {
                    state.setValue(State.INPUT);
                    String message = resource.message;
                    // The server's text is used when present. The generic error replaces only a
                    // missing or empty text, and without an injector the message stays as it came.
                    if ((message == null || message.isEmpty()) && injector != null) {
                        message = injector.getGenericError();
                    }
                    messageEvent.setValue(new Event<>(message));
                }
            }
        });
    }

    /**
     * Picks the number from the contacts, asking for the contacts permission first.
     */
    public void onContactClick() {
        BuyPackageInjector injector = injector();
        if (injector == null) {
            return;
        }
        // With the permission already granted, the picker opens at once. Otherwise only the
        // request is made, and the picker waits for onPermissionGranted.
        if (injector.hasContactPermission()) {
            onPermissionGranted();
        } else {
            injector.requestContactPermission();
        }
    }

    public void onPermissionGranted() {
        BuyPackageInjector injector = injector();
        // The message appears only when the picker could not be started.
        if (injector != null && !injector.pickContact()) {
            messageEvent.setValue(new Event<>(injector.getString(R.string.buy_package_no_contacts)));
        }
    }

    /**
     * A package was bought by card: the form is ready for the next number.
     */
    public void onPaymentCompleted() {
        result.setValue(true);
        // Emptying the number lets the signed-in prefill in setGuestUser run again.
        phoneNumber.set("");
        state.setValue(State.INPUT);
    }

    /**
     * The screen is shown again: a query left running is no longer shown as running.
     */
    public void refresh() {
        loading.setValue(false);
        // Checked because setValue notifies observers even when the value is unchanged, and a form
        // already at INPUT should not be notified again.
        if (state.getValue() != State.INPUT) {
            state.setValue(State.INPUT);
        }
    }

    /**
     * May be null between release and the next init, so every caller checks the result.
     */
    private static BuyPackageInjector injector() {
        return BuyPackageInjector.getInstance();
    }
}
