/*
 * Drives the package purchase screen through LiveData. The constructor loads the price and the
 * mobile payment state at once and shows loading until the answer arrives; a failure raises an
 * error and an inactive payment raises an info message. The user accepts the two forms in turn
 * through acceptAgreement. purchase checks the payment state, then both forms, and only then asks
 * for confirmation with the price. approvePurchase posts the purchase and reports the outcome or
 * an error, and cancelPurchase only asks the screen to close.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.annotations.SerializedName;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.tarifevepaket.digital_packages.products.muud.MobilePaymentPremiumResponse;

/**
 * The Muud package's purchase: its price and whether the line's premium mobile payment is on
 * (GET {@code <mobile_url>/digital/muud?msisdn=..}), then, with both forms accepted and the price
 * confirmed, the purchase (POST {@code /digital/muud}). The forms are the user's, by the user's token.
 */
public class MuudPurchaseViewModel extends ViewModel {

    /** The purchase's answer: the premium mobile payment's state with the price. */
    static class MuudInfo extends MobilePaymentPremiumResponse {
        @SerializedName("returnCode")
        String returnCode;
        @SerializedName("message")
        String message;
        @SerializedName("price")
        String price;
    }

    private final ResourceProvider resources;
    private final DigitalPackagesRepository repository = new DigitalPackagesRepository();

    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> infoMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> finishMessage = new MutableLiveData<>();
    /**
     * Starts false, and the constructor sets it true just before the load begins.
     */
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> confirmMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> dismissed = new MutableLiveData<>();
    public final androidx.databinding.ObservableField<String> price = new androidx.databinding.ObservableField<>();

    /**
     * Set only by the load answer and by acceptAgreement, and read by purchase; until the load
     * succeeds, serviceActive stays false.
     */
    private boolean acknowledgementAccepted;
    private boolean licenseAccepted;
    private boolean serviceActive;

    public MuudPurchaseViewModel(ResourceProvider resources) {
        this.resources = resources;
        loading.setValue(true);
        repository.get(DigitalPackagesRepository.MUUD_PATH, MuudInfo.class, answer -> {
            loading.setValue(false);
            // A null answer or any return code other than the success code counts as an error; the
            // answer's own message is shown when it has one, else the generic text.
            if (answer == null || !BaseModel.SUCCESS_CODE.equals(answer.returnCode)) {
                errorMessage.setValue(new Event<>(answer != null && answer.message != null ? answer.message
                        : resources.getString(R.string.GENERIC_ERROR_MESSAGE)));
                return;
            }
            price.set(answer.price);
            // Remembered so that purchase refuses while mobile payment is off.
            serviceActive = answer.getServiceActive();
            if (!serviceActive) {
                infoMessage.setValue(new Event<>(resources.getString(R.string.muud_mobile_payment_off)));
            }
        });
    }

    public LiveData<Event<String>> errorMessage() {
        return errorMessage;
    }

    public LiveData<Event<String>> infoMessage() {
        return infoMessage;
    }

    /** The outcome, after which the screen closes (or the balance is loaded). */
    public LiveData<Event<String>> finishMessage() {
        return finishMessage;
    }

    public LiveData<Boolean> loading() {
        return loading;
    }

    public LiveData<Event<String>> confirmMessage() {
        return confirmMessage;
    }

    public LiveData<Event<Boolean>> dismissed() {
        return dismissed;
    }

    /**
     * Both forms get the same token of the current user.
     */
    public String acknowledgementToken() {
        return token();
    }

    public String licenseToken() {
        return token();
    }

    /** A form's result: the forms are accepted one after the other. */
    public void acceptAgreement(boolean accepted) {
        // Fills the acknowledgement first and, once that is true, sends later results to the
        // license flag. Accept followed by accept sets both; a first decline leaves the
        // acknowledgement false, so the next result goes to the acknowledgement again.
        if (!acknowledgementAccepted) {
            acknowledgementAccepted = accepted;
        } else {
            licenseAccepted = accepted;
        }
    }

    /** The buy button. */
    public void purchase() {
        // The checks run in order: inactive payment first, then missing forms, and only then the
        // confirmation text built with the current price.
        if (!serviceActive) {
            infoMessage.setValue(new Event<>(resources.getString(R.string.muud_mobile_payment_off)));
        } else if (!acknowledgementAccepted || !licenseAccepted) {
            errorMessage.setValue(new Event<>(resources.getString(R.string.products_purchase_accept_forms)));
        } else {
            confirmMessage.setValue(new Event<>(resources.getString(R.string.muud_purchase_prompt, price.get())));
        }
    }

    public void approvePurchase() {
        loading.setValue(true);
        repository.post(DigitalPackagesRepository.MUUD_PATH, BaseModel.class, answer -> {
            loading.setValue(false);
            // The shared balance code also counts as done, so its message goes out as the outcome
            // and not as an error.
            if (answer != null && (answer.isSuccessFull() || TivibuPurchaseViewModel.CODE_BALANCE.equals(answer.getReturnCode()))) {
                finishMessage.setValue(new Event<>(answer.getMessage()));
            } else {
                // The error text comes from DigitalPackagesRepository.message, which also receives
                // a null answer.
                errorMessage.setValue(new Event<>(DigitalPackagesRepository.message(answer)));
            }
        });
    }

    public void cancelPurchase() {
        dismissed.setValue(new Event<>(true));
    }

    private static String token() {
        User user = User.getInstance();
        return user == null ? "" : user.getUserToken();
    }
}
