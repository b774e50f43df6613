/*
 * Validates the national id and mobile number the user typed, keeps them, and posts them with the
 * device id to the one-time code endpoint. The reply is parsed into OtpResponse and turned into
 * exactly one event: a connection error, a request to open the code screen, a confirmation for the
 * not-subscriber code, or an error message. Retry resends the kept inputs, so it does nothing
 * until a login has passed validation.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.models.BaseModel;

/**
 * Internet / home phone login with TCKN and mobile number: checks both, asks
 * {@code <oim_url>/login/otp} to send a one-time code to the number and, on success, opens the
 * code screen. Return codes: "0" code sent, {@link #CODE_NOT_SUBSCRIBER} no home line for this
 * TCKN (the screen offers an application); others show the server's message.
 */
public class TcknLoginViewModel extends ViewModel {

    public static final String OTP_PATH = "/login/otp";
    public static final String CODE_NOT_SUBSCRIBER = "1";

    /**
     * What the code screen needs.
     */
    public static class OtpRequest {
        /**
         * sessionId and operator come from the server's reply; phone and tckn are the inputs the
         * request was sent with.
         */
        public final String sessionId;
        public final String phone;
        public final String tckn;
        public final String operator;

        OtpRequest(String sessionId, String phone, String tckn, String operator) {
            this.sessionId = sessionId;
            this.phone = phone;
            this.tckn = tckn;
            this.operator = operator;
        }
    }

    /**
     * Adds the session id and operator to the base answer's return code and message.
     */
    static class OtpResponse extends BaseModel {
        @SerializedName("sessionId")
        String sessionId;
        @SerializedName("operator")
        String operator;
    }

    private final String deviceId;
    private final Gson gson = new Gson();

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> keyboardVisible = new MutableLiveData<>();
    /**
     * Used only as a signal, and its value is always TRUE.
     */
    private final MutableLiveData<Object> leadMenuRequest = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> networkError = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> confirmMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<OtpRequest>> otpRequest = new MutableLiveData<>();

    /**
     * Set only after both inputs pass validation; retry needs both of them.
     */
    private String tckn;
    private String msisdn;

    public TcknLoginViewModel(String deviceId) {
        this.deviceId = deviceId;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Boolean> getKeyboardVisible() {
        return keyboardVisible;
    }

    public void setKeyboardVisible(boolean visible) {
        keyboardVisible.setValue(visible);
    }

    public LiveData<Object> getLeadMenuRequest() {
        return leadMenuRequest;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<String>> getNetworkError() {
        return networkError;
    }

    public LiveData<Event<String>> getConfirmMessage() {
        return confirmMessage;
    }

    public LiveData<Event<OtpRequest>> getOtpRequest() {
        return otpRequest;
    }

    public void openLeadMenu() {
        leadMenuRequest.setValue(Boolean.TRUE);
    }

    /**
     * "Continue" button.
     */
    public void login(String tcknInput, String msisdnInput) {
        // The id is checked before the number, so when both are wrong only the id error shows.
        if (!ErrorMessageResolver.isValidId(tcknInput)) {
            errorMessage.setValue(new Event<>(TextResources.getInstance().get("login_tckn_invalid")));
            return;
        }
        if (!PhoneInputWatcher.isValid(msisdnInput)) {
            errorMessage.setValue(new Event<>(TextResources.getInstance().get("msisdn_should_start_with_five_alert")));
            return;
        }
        // The inputs are stored only once both are valid, so a failed check leaves the previous
        // pair in place for retry.
        tckn = tcknInput;
        msisdn = msisdnInput;
        send();
    }

    /**
     * "Try again" of the connection error dialog.
     */
    public void retry() {
        // Does nothing until a valid login has been sent, or after resetValidation has cleared the
        // number.
        if (tckn != null && msisdn != null) {
            send();
        }
    }

    /**
     * The number was cleared because it did not start with 5.
     */
    public void resetValidation() {
        msisdn = null;
    }

    private void send() {
        loading.setValue(true);
        // The parameters go as alternating name/value arguments: tckn, msisdn and deviceId.
        LoginRequest.post(RequestParams.oimUrl + OTP_PATH, this::onResponse,
                "tckn", tckn, "msisdn", msisdn, "deviceId", deviceId);
    }

    private void onResponse(String response) {
        // Loading ends before the reply is read, whatever the outcome.
        loading.setValue(false);
        OtpResponse model = null;
        // A null or unreadable reply leaves model null and is reported as a connection error.
        if (response != null) {
            try {
                model = gson.fromJson(response, OtpResponse.class);
            } catch (RuntimeException e) {
                model = null;
            }
        }
        if (model == null) {
            networkError.setValue(new Event<>(TextResources.getInstance().get("login_connection_error")));
        } else if (model.isSuccessFull()) {
            // The code screen gets the msisdn and tckn kept when sending, together with the
            // reply's session id and operator.
            otpRequest.setValue(new Event<>(new OtpRequest(model.sessionId, msisdn, tckn, model.operator)));
        } else if (CODE_NOT_SUBSCRIBER.equals(model.getReturnCode())) {
            confirmMessage.setValue(new Event<>(model.getMessage()));
        } else {
            errorMessage.setValue(new Event<>(model.getMessage()));
        }
    }
}
