/*
 * Backs a form where a mobile number and a VIN are typed into two-way bound fields. validate()
 * checks both locally and reports the first failing one on the error stream; otherwise it sends
 * them to the repository while the loading flag is up. A failed answer becomes an error, and a
 * successful one goes on the dialog stream. Once that dialog is read, onMessageRead() marks
 * navigation and asks the navigator to open the usage screen. Every LiveData here is set with
 * setValue, so validate and the repository's callback must run on the main thread.
 */
package unnamed;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;

/**
 * A guest validates a vehicle's line by its number and the vehicle's identification number (VIN);
 * the validation's message is shown, and reading on opens the line's remaining usage.
 */
public class ValidateUserViewModel extends ViewModel {

    /**
     * Two-way bound input fields; either may still be null when validate() runs, and validate()
     * allows for that.
     */
    public final ObservableField<String> msisdn = new ObservableField<>();
    public final ObservableField<String> vin = new ObservableField<>();

    private final ValidateUserNavigator navigator;
    private final ValidateUserRepository repository;
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> error = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> dialogMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> navigation = new MutableLiveData<>();

    public ValidateUserViewModel(ValidateUserNavigator navigator, ValidateUserRepository repository) {
        this.navigator = navigator;
        this.repository = repository;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getError() {
        return error;
    }

    public LiveData<Event<String>> getDialogMessage() {
        return dialogMessage;
    }

    /** True once the usage screen was opened. */
    public LiveData<Boolean> getNavigation() {
        return navigation;
    }

    /** The validate button: a mobile number and a 17-character VIN are sent. */
    public void validate() {
        // The pattern below is applied to the formatter's result, not to the raw text the user
        // typed.
        String number = MsisdnFormatter.format(msisdn.get());
        // A null field becomes empty and then fails the 17-character check; Locale.ROOT keeps the
        // upper-casing the same whatever the device language is.
        String code = vin.get() == null ? "" : vin.get().trim().toUpperCase(java.util.Locale.ROOT);
        // The number is checked before the VIN, so when both are wrong only the number's error
        // shows; 5321234567 passes, while 05321234567 fails.
        if (number == null || !number.matches("5\\d{9}")) {
            error.setValue(new Event<>(string(R.string.vehicle_invalid_msisdn)));
            return;
        }
        // Exactly seventeen digits or capital letters other than I, O and Q; a 16-character code,
        // or one containing O, is refused before any request.
        if (!code.matches("[A-HJ-NPR-Z0-9]{17}")) {
            error.setValue(new Event<>(string(R.string.vehicle_invalid_vin)));
            return;
        }
        loading.setValue(true);
        repository.validate(number, code, answer -> {
            loading.setValue(false);
            // A null answer and an unsuccessful one are handled alike; the server's message is
            // preferred, and the generic text is used only when that message is empty.
            if (answer == null || !answer.isSuccessFull()) {
                error.setValue(new Event<>(answer == null || TextUtils.isEmpty(answer.getMessage())
                        ? string(R.string.GENERIC_ERROR_MESSAGE) : answer.getMessage()));
                return;
            }
            dialogMessage.setValue(new Event<>(answer.getMessage()));
        });
    }

    /** The validation's message was read: the remaining usage opens. */
    public void onMessageRead() {
        // The flag is set to true here and never reset in this class.
        navigation.setValue(true);
        navigator.openRemainingUsage();
    }

    private static String string(int id) {
        return AveaOIMApplication.getInstance().getString(id);
    }
}
