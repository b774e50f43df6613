/*
 * loadData fetches the stored credentials and fills in the identity number and birth date, each
 * falling back to the identity read by CaptureManager. The view reports a picked date through
 * updateDate and calls onContinue with the typed number. A valid number and a set date lead to
 * sendCredentials, and because the number is kept in sentIdentityNo, onRetry can send it again
 * after a network failure. The capture callbacks onInitialized and onFinished come last, and
 * onFinished tells the shared MobileLeadViewModel that the credentials step is complete. Results
 * reach the view as one-shot Events, while loading and the field values are plain state.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norroto.capture.models.Identity;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BaseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The credentials step of the mobile line application: the applicant confirms their identity
 * number and birth date (POST /lead/credentials); then the applicant's capture is initialised and
 * finished, which ends the step.
 */
public class CredentialsViewModel extends ViewModel {

    private static final String DATE_FORMAT = "dd.MM.yyyy";

    /**
     * Used only to look up string resources for messages.
     */
    private final Context context;
    private final MobileLeadRepository repository;
    private final MobileLeadViewModel flow;

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<String> identityNo = new MutableLiveData<>();
    private final MutableLiveData<String> birthDateText = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> message = new MutableLiveData<>();
    private final MutableLiveData<Event<Date>> dateSelection = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> inputError = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> actionError = new MutableLiveData<>();
    private final MutableLiveData<Event<Integer>> focusedField = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> retryError = new MutableLiveData<>();

    /**
     * Null until loadData parses a date or the picker calls updateDate; onContinue will not send
     * while it is null.
     */
    private Date birthDate;
    /**
     * The number last accepted by onContinue, kept so that onRetry resends exactly that value.
     */
    private String sentIdentityNo;

    public CredentialsViewModel(Context context, MobileLeadRepository repository, MobileLeadViewModel flow) {
        this.context = context;
        this.repository = repository;
        this.flow = flow;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<String> getIdentityNo() {
        return identityNo;
    }

    public LiveData<String> getBirthDateText() {
        return birthDateText;
    }

    public LiveData<Event<String>> getMessage() {
        return message;
    }

    /**
     * Open the date picker at this date.
     */
    public LiveData<Event<Date>> getDateSelection() {
        return dateSelection;
    }

    /**
     * A wrong entry in the identity number field.
     */
    public LiveData<Event<String>> getInputError() {
        return inputError;
    }

    /**
     * Sending failed; "OK" sends again ({@link #onRetry()}).
     */
    public LiveData<Event<String>> getActionError() {
        return actionError;
    }

    /**
     * The id of the field to go to.
     */
    public LiveData<Event<Integer>> getFocusedField() {
        return focusedField;
    }

    /**
     * Loading failed; "try again" loads again.
     */
    public LiveData<Event<String>> getRetryError() {
        return retryError;
    }

    /**
     * Fills in what the server or the identity card gave.
     */
    public void loadData() {
        loading.setValue(true);
        // The lead token comes from the flow view model, which also parses the response; a null
        // model means no usable answer arrived.
        repository.getCredentials(flow.getLeadData().getToken(), response -> {
            loading.setValue(false);
            CredentialsResponse model = flow.parse(response, CredentialsResponse.class);
            if (model == null) {
                retryError.setValue(new Event<>(context.getString(R.string.Error_No_Internet_Connection)));
            } else if (!model.isSuccessFull()) {
                retryError.setValue(new Event<>(model.getMessage()));
            } else {
                Identity identity = CaptureManager.getInstance().getIdentity();
                // A non-empty server value wins over the card. With an empty server identityNo and
                // a card read, the card's number is used; with neither, the field is set to null.
                String number = !TextUtils.isEmpty(model.getIdentityNo()) ? model.getIdentityNo()
                        : identity != null ? identity.getIdentityNo() : null;
                String date = !TextUtils.isEmpty(model.getBirthDate()) ? model.getBirthDate()
                        : identity != null ? identity.getBirthDate() : null;
                identityNo.setValue(number);
                // Text that does not parse leaves birthDate and its shown text as they were
                // instead of clearing them.
                Date parsed = parseDate(date);
                if (parsed != null) {
                    updateDate(parsed);
                }
            }
        });
    }

    /**
     * The birth date field was tapped.
     */
    public void onDateClick() {
        // The picker opens at the chosen date, or at today when none is set yet.
        dateSelection.setValue(new Event<>(birthDate != null ? birthDate : new Date()));
    }

    public void updateDate(Date date) {
        birthDate = date;
        birthDateText.setValue(format(date));
    }

    /**
     * "Continue": checks and sends the credentials.
     */
    public void onContinue(String number) {
        // An invalid number stops here before the date is checked, so the two problems are
        // reported one at a time.
        if (!ErrorMessageResolver.isValidId(number)) {
            inputError.setValue(new Event<>(context.getString(R.string.lead_invalid_tckn)));
            return;
        }
        if (birthDate == null) {
            // With no date, the view is asked to move focus to the date field; no error text is
            // shown.
            focusedField.setValue(new Event<>(R.id.date_input));
            return;
        }
        sentIdentityNo = number;
        sendCredentials();
    }

    /**
     * "OK" of a failed sending: sends again.
     */
    public void onRetry() {
        if (sentIdentityNo != null && birthDate != null) {
            sendCredentials();
        }
    }

    private void sendCredentials() {
        loading.setValue(true);
        repository.sendCredentials(flow.getLeadData().getToken(), sentIdentityNo, format(birthDate), response -> {
            loading.setValue(false);
            // A missing answer goes to actionError, whose OK resends the same data. A refusal from
            // the server is shown as an input error with the server's message, because it concerns
            // what was entered.
            BaseModel model = flow.parse(response, BaseModel.class);
            if (model == null) {
                actionError.setValue(new Event<>(context.getString(R.string.Error_No_Internet_Connection)));
            } else if (!model.isSuccessFull()) {
                inputError.setValue(new Event<>(model.getMessage()));
            } else {
                // The field now shows the number exactly as it was sent.
                identityNo.setValue(sentIdentityNo);
                message.setValue(new Event<>(context.getString(R.string.lead_credentials_saved)));
            }
        });
    }

    /**
     * The applicant's capture was initialised.
     */
    public void onInitialized() {
        message.setValue(new Event<>(context.getString(R.string.lead_capture_initialized)));
    }

    /**
     * The applicant's capture is finished: the step is done.
     */
    public void onFinished() {
        flow.onStepCompleted(LeadStepState.CREDENTIALS);
    }

    private static String format(Date date) {
        // A new formatter is made on every call, so no SimpleDateFormat instance is shared, and
        // the fixed locale makes the text the same on every device.
        return new SimpleDateFormat(DATE_FORMAT, new Locale("tr")).format(date);
    }

    private static Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Text that is not in the dd.MM.yyyy form gives null, the same as empty text.
            return new SimpleDateFormat(DATE_FORMAT, new Locale("tr")).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
