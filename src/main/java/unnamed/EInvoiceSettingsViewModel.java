/*
 * Backs the e-invoice settings screen. It loads the invoice preferences on creation and mirrors
 * the e-invoice state and e-mail into observable fields for the layout. Each dialog or message
 * goes to the screen as a one-time event, and the legacy flag from the preferences decides which
 * confirmations the switch raises. Once the user confirms, updateSetting sends the change: a
 * deactivation reloads the preferences, an activation only posts its message.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.models.InvoicePreferencesResponse;
import com.zenmefen.oim.models.BaseModel;

/**
 * The e-invoice settings screen: the e-invoice state and its e-mail address. Turning the e-invoice
 * on is confirmed and needs a valid address; it can be turned off only in the legacy way (for lines
 * the opera services don't handle), otherwise the user is told to choose another delivery.
 */
public class EInvoiceSettingsViewModel extends ViewModel {

    private final InvoiceApi api;

    public final ObservableBoolean eInvoice = new ObservableBoolean();
    /**
     * Starts empty and is set to empty when the server sends no address, so a load never puts null
     * here.
     */
    public final ObservableField<String> email = new ObservableField<>("");

    private final MutableLiveData<Event<String>> activateDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> successMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> deactivateMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> eInvoiceDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> finishDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> legacyActivateDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> legacyDeactivateDialog = new MutableLiveData<>();

    /**
     * True when the preferences say the opera services are disabled for the line; set again on
     * each successful load.
     */
    private boolean legacy;

    public EInvoiceSettingsViewModel(InvoiceApi api) {
        this.api = api;
        refresh();
    }

    public LiveData<Event<String>> getActivateDialog() {
        return activateDialog;
    }

    public LiveData<Event<String>> getSuccessMessage() {
        return successMessage;
    }

    public LiveData<Event<String>> getDeactivateMessage() {
        return deactivateMessage;
    }

    public LiveData<Event<String>> getEInvoiceDialog() {
        return eInvoiceDialog;
    }

    public LiveData<Event<String>> getFinishDialog() {
        return finishDialog;
    }

    public LiveData<Event<String>> getLegacyActivateDialog() {
        return legacyActivateDialog;
    }

    public LiveData<Event<String>> getLegacyDeactivateDialog() {
        return legacyDeactivateDialog;
    }

    public void refresh() {
        api.getPreferences(new InvoiceApi.Callback<InvoicePreferencesResponse>() {
            @Override
            public void onSuccess(InvoicePreferencesResponse model, String message) {
                // The loaded preferences are also stored in the InvoiceSession singleton.
                InvoiceSession.getInstance().setPreferences(model);
                legacy = model.getOperaServiceDisabled();
                eInvoice.set(model.getEBill());
                email.set(model.getEmailBill() == null ? "" : model.getEmailBill());
            }

            @Override
            public void onFailure(String message) {
                // A failed load leaves nothing to show, so the finish dialog gets the server's
                // message or the general one.
                finishDialog.setValue(new Event<>(message != null ? message : text(R.string.GENERIC_ERROR_MESSAGE)));
            }
        });
    }

    /** The e-invoice switch. */
    public void onSwitchClick() {
        // When e-invoice is off, a tap asks to turn it on, and that first needs a valid e-mail. An
        // invalid address is reported through deactivateMessage.
        if (!eInvoice.get()) {
            if (!ValidationUtils.isEmail(email.get())) {
                deactivateMessage.setValue(new Event<>(text(R.string.invoice_email_invalid)));
            } else {
                (legacy ? legacyActivateDialog : eInvoiceDialog).setValue(new Event<>(text(R.string.invoice_e_activate_confirm)));
            }
        } else if (legacy) {
            // Legacy lines can turn e-invoice off here, after a confirmation.
            legacyDeactivateDialog.setValue(new Event<>(text(R.string.invoice_e_deactivate_confirm)));
        } else {
            // Other lines can't turn it off from this switch; they only get an information
            // message.
            deactivateMessage.setValue(new Event<>(text(R.string.invoice_e_deactivate_info)));
        }
    }

    /**
     * The current e-mail field is sent with every change, whether it activates or deactivates.
     */
    public void updateSetting(InvoiceAction action, boolean activate) {
        api.update(action, activate, email.get(), new InvoiceApi.Callback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model, String message) {
                // An activation posts its message without reloading, so eInvoice keeps its old
                // value until refresh runs again.
                if (activate) {
                    activateDialog.setValue(new Event<>(message));
                } else {
                    successMessage.setValue(new Event<>(message));
                    refresh();
                }
            }

            @Override
            public void onFailure(String message) {
                deactivateMessage.setValue(new Event<>(message != null ? message : text(R.string.GENERIC_ERROR_MESSAGE)));
            }
        });
    }

    /**
     * Strings are read through the application context because the view model holds no Context.
     */
    private static String text(int resId) {
        return AveaOIMApplication.getAppContext().getString(resId);
    }
}
