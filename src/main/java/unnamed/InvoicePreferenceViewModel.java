/*
 * Screen model driven by refresh. A successful load stores the preferences, shares them through
 * the repository, fills the bound status fields and marks the screen loaded; a failed load posts a
 * finish message. The SMS switch never changes state by itself and only emits one of several
 * dialog events. updateSetting is the step that sends a change, and on success it posts the
 * service's message and reloads. The rows open the other invoice screens through the repository.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.e_invoice_settings.EInvoiceSettingsActivity;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.models.InvoicePreferencesResponse;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.printed_invoice_settings.PrintedInvoiceSettingsActivity;
import com.zenmefen.oim.models.BaseModel;

/**
 * The invoice preferences screen: the line's e-invoice, printed and SMS invoice states, the SMS
 * invoice switch with its confirmations (the legacy ones for lines the opera services don't
 * handle), and the rows that open the e-invoice and printed invoice screens.
 */
public class InvoicePreferenceViewModel extends ViewModel {

    private final InvoiceApi api;
    private final InvoiceRepository repository;

    /**
     * Bound text of the e-invoice row: the on text with the e-mail address in brackets, or the off
     * text.
     */
    public final ObservableField<String> eInvoiceStatus = new ObservableField<>();
    public final ObservableField<String> printedInvoiceStatus = new ObservableField<>();
    public final ObservableBoolean smsInvoice = new ObservableBoolean();
    public final ObservableBoolean loaded = new ObservableBoolean();

    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> smsInvoiceConfirm = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> smsInvoiceDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> successMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> finishMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> legacySmsActivateDialog = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> legacySmsDeactivateDialog = new MutableLiveData<>();
    private final MutableLiveData<Boolean> deeplinkHandled = new MutableLiveData<>();

    /**
     * Null until the first successful load, so the SMS switch ignores taps until then.
     */
    private InvoicePreferencesResponse preferences;

    public InvoicePreferenceViewModel(InvoiceApi api, InvoiceRepository repository) {
        this.api = api;
        this.repository = repository;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<String>> getSmsInvoiceConfirm() {
        return smsInvoiceConfirm;
    }

    public LiveData<Event<String>> getSmsInvoiceDialog() {
        return smsInvoiceDialog;
    }

    public LiveData<Event<String>> getSuccessMessage() {
        return successMessage;
    }

    public LiveData<Event<String>> getFinishMessage() {
        return finishMessage;
    }

    public LiveData<Event<String>> getLegacySmsActivateDialog() {
        return legacySmsActivateDialog;
    }

    public LiveData<Event<String>> getLegacySmsDeactivateDialog() {
        return legacySmsDeactivateDialog;
    }

    /** False once, after the first load, so that a linked screen is opened; true after that. */
    public LiveData<Boolean> getDeeplinkHandled() {
        return deeplinkHandled;
    }

    public void refresh() {
        api.getPreferences(new InvoiceApi.Callback<InvoicePreferencesResponse>() {
            @Override
            public void onSuccess(InvoicePreferencesResponse model, String message) {
                preferences = model;
                repository.keep(model);
                eInvoiceStatus.set(model.getEBill() ? text(R.string.invoice_on) + " (" + model.getEmailBill() + ")" : text(R.string.invoice_off));
                printedInvoiceStatus.set(model.getPrintedBill() ? text(R.string.invoice_on) : text(R.string.invoice_off));
                smsInvoice.set(model.getSmsBill());
                loaded.set(true);
                // On the first success the value is still null, so false is posted and a linked
                // screen may open; every later success posts true, so reloads after a change do
                // not open it again.
                deeplinkHandled.setValue(deeplinkHandled.getValue() != null);
            }

            @Override
            public void onFailure(String message) {
                // A failed load posts a finish message with the service's text, or the generic
                // error when there was no answer.
                finishMessage.setValue(new Event<>(message != null ? message : text(R.string.GENERIC_ERROR_MESSAGE)));
            }
        });
    }

    public void onEInvoiceClick() {
        repository.open(EInvoiceSettingsActivity.class);
    }

    public void onPrintedInvoiceClick() {
        repository.open(PrintedInvoiceSettingsActivity.class);
    }

    /** The SMS invoice switch: turning it on is confirmed first; it is turned off only in the legacy way. */
    public void onSmsInvoiceClick() {
        if (preferences == null) {
            return;
        }
        // Lines flagged as outside the current services take the legacy dialogs.
        boolean legacy = preferences.getOperaServiceDisabled();
        // The switch still shows the loaded state here, so off means the user asks to turn it on,
        // which goes through a confirmation dialog in both the legacy and the current way.
        if (!smsInvoice.get()) {
            (legacy ? legacySmsActivateDialog : smsInvoiceDialog).setValue(new Event<>(text(R.string.invoice_sms_activate_confirm)));
        } else if (legacy) {
            legacySmsDeactivateDialog.setValue(new Event<>(text(R.string.invoice_sms_deactivate_confirm)));
        } else {
            // For current lines, turning the switch off only shows an information message; no
            // deactivate dialog is raised.
            smsInvoiceConfirm.setValue(new Event<>(text(R.string.invoice_sms_deactivate_info)));
        }
    }

    public void updateSetting(InvoiceAction action, boolean activate) {
        // No e-mail is sent with these changes.
        api.update(action, activate, null, new InvoiceApi.Callback<BaseModel>() {
            @Override
            public void onSuccess(BaseModel model, String message) {
                successMessage.setValue(new Event<>(message));
                // Reloads so the bound states show what the service now holds; the success message
                // is posted first.
                refresh();
            }

            @Override
            public void onFailure(String message) {
                errorMessage.setValue(new Event<>(message != null ? message : text(R.string.GENERIC_ERROR_MESSAGE)));
            }
        });
    }

    private static String text(int resId) {
        // Strings come from the application context, so the model holds no reference to an
        // activity.
        return AveaOIMApplication.getAppContext().getString(resId);
    }
}
