/*
 * Runs the mobile number login: requestPassword and login check the number, login also checks the
 * password length, then sendLogin posts number, password and device id, and onLoginResponse maps
 * the answer to one of several one-shot events for the screen. phone and password are kept after a
 * send so onCodeReceived and reconnect can log in again without new input; resetPhoneState clears
 * them. LiveData is set with setValue, so calls into this model must come on the main thread.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.data.model.login.LatestLogin;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.User;

/**
 * Mobile number login: checks the number and the password (sent by SMS), posts them to
 * {@code <mobile_url>/login} and turns the answer into what the screen shows.
 * Return codes: "0" logged in, {@link #CODE_NOT_SUBSCRIBER} the number is not a subscriber (the
 * screen offers an application), {@link #CODE_PASSWORD_EXPIRED} the SMS password has expired;
 * any other code shows the server's message. A successful answer carries the signed-in
 * {@code user} (customerBean, userToken).
 */
public class MobileLoginViewModel extends ViewModel {

    /**
     * Adds the user object to the BaseModel answer fields, so one parse reads both the return code
     * and the user.
     */
    static class LoginAnswer extends BaseModel {
        @SerializedName("user")
        User user;
    }

    public static final String LOGIN_PATH = "/login";
    public static final String CODE_NOT_SUBSCRIBER = "1";
    public static final String CODE_PASSWORD_EXPIRED = "2";
    /**
     * login rejects any password whose length isn't exactly this, before any request is made.
     */
    public static final int PASSWORD_LENGTH = 6;

    /**
     * Sent as deviceId with every login.
     */
    private final String androidId;
    private final Gson gson = new Gson();

    private final MutableLiveData<Boolean> passwordEnabled = new MutableLiveData<>(false);
    /**
     * A plain Boolean rather than an Event, so an observer that attaches again receives the last
     * keyboard state again.
     */
    private final MutableLiveData<Boolean> scrollEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> leadMenuEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> retryEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> confirmEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> bottomSheetEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> timeoutEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> unificationEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> sendSmsEvent = new MutableLiveData<>();

    private String phone;
    private String password;

    public MobileLoginViewModel(String androidId) {
        this.androidId = androidId;
    }

    /**
     * True while a login request is running (the screen shows its progress then).
     */
    public LiveData<Boolean> getPasswordEnabled() {
        return passwordEnabled;
    }

    public LiveData<Boolean> getScrollEvent() {
        return scrollEvent;
    }

    public LiveData<Event<Object>> getLeadMenuEvent() {
        return leadMenuEvent;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<String>> getRetryEvent() {
        return retryEvent;
    }

    public LiveData<Event<String>> getConfirmEvent() {
        return confirmEvent;
    }

    public LiveData<Event<Object>> getBottomSheetEvent() {
        return bottomSheetEvent;
    }

    public LiveData<Event<Object>> getTimeoutEvent() {
        return timeoutEvent;
    }

    public LiveData<Event<Object>> getUnificationEvent() {
        return unificationEvent;
    }

    public LiveData<Event<Object>> getSendSmsEvent() {
        return sendSmsEvent;
    }

    /**
     * The keyboard opened (true) or closed (false).
     */
    public void setKeyboardVisible(boolean visible) {
        scrollEvent.setValue(visible);
    }

    /**
     * "Get password" button: the password comes by SMS after the user sends "SIFRE".
     */
    public void requestPassword(String number) {
        // An invalid number shows the alert and leaves the stored phone unchanged.
        if (!PhoneInputWatcher.isValid(number)) {
            errorMessage.setValue(new Event<>(TextResources.getInstance().get("msisdn_should_start_with_five_alert")));
            return;
        }
        // Kept so onCodeReceived can log in with this number once the SMS password arrives.
        phone = number;
        sendSmsEvent.setValue(new Event<>(Boolean.TRUE));
    }

    /**
     * "Apply" link: the new line application menu.
     */
    public void openLeadMenu() {
        leadMenuEvent.setValue(new Event<>(Boolean.TRUE));
    }

    /**
     * "Other lines" link: the sheet that sends home lines to the other tab.
     */
    public void openOtherLines() {
        bottomSheetEvent.setValue(new Event<>(Boolean.TRUE));
    }

    public void login(String number, String pass) {
        if (!PhoneInputWatcher.isValid(number)) {
            errorMessage.setValue(new Event<>(TextResources.getInstance().get("msisdn_should_start_with_five_alert")));
            return;
        }
        // Only null and length are checked: "12345" fails and "123456" passes, whatever its
        // characters.
        if (pass == null || pass.length() != PASSWORD_LENGTH) {
            errorMessage.setValue(new Event<>(TextResources.getInstance().get("login_password_invalid")));
            return;
        }
        // Stored only after both checks pass, so reconnect retries with the last valid pair.
        phone = number;
        password = pass;
        sendLogin();
    }

    /**
     * The password read from the SMS logs in with the number already entered.
     */
    public void onCodeReceived(String code) {
        // A code arriving before any number was stored is ignored; otherwise it goes through
        // login, so the length check applies to it as well.
        if (phone != null && code != null) {
            login(phone, code);
        }
    }

    /**
     * "Try again" of the connection error dialog.
     */
    public void reconnect() {
        // Does nothing until login has stored a password; requestPassword alone sets only the
        // phone.
        if (phone != null && password != null) {
            sendLogin();
        }
    }

    /**
     * The number was cleared because it did not start with 5.
     */
    public void resetPhoneState() {
        phone = null;
        password = null;
    }

    private void sendLogin() {
        // Set true here and false at the start of onLoginResponse, so the screen's progress covers
        // the whole request.
        passwordEnabled.setValue(true);
        // The base URL is read at send time, so a change to RequestParams.baseUrl applies to the
        // next login.
        LoginRequest.post(RequestParams.baseUrl + LOGIN_PATH, this::onLoginResponse,
                "msisdn", phone, "password", password, "deviceId", androidId);
    }

    private void onLoginResponse(String response) {
        passwordEnabled.setValue(false);
        // A null answer and an unreadable one both lead to the retry event with the connection
        // error text.
        if (response == null) {
            retryEvent.setValue(new Event<>(TextResources.getInstance().get("login_connection_error")));
            return;
        }
        LoginAnswer model;
        try {
            model = gson.fromJson(response, LoginAnswer.class);
        } catch (RuntimeException e) {
            model = null;
        }
        if (model == null) {
            retryEvent.setValue(new Event<>(TextResources.getInstance().get("login_connection_error")));
        } else if (model.isSuccessFull()) {
            User.set(model.user);
            AveaOIMApplication.setLoggedIn(true);
            LatestLogin latestLogin = LatestLogin.getInstance();
            latestLogin.setLoggedInUserInfo(phone, null, true);
            LoginStorage.get().save(latestLogin);
            LoginStorage.get().saveMsisdn(phone);
            unificationEvent.setValue(new Event<>(Boolean.TRUE));
        } else if (CODE_NOT_SUBSCRIBER.equals(model.getReturnCode())) {
            confirmEvent.setValue(new Event<>(model.getMessage()));
        } else if (CODE_PASSWORD_EXPIRED.equals(model.getReturnCode())) {
            // The expired-password event carries no text of its own.
            timeoutEvent.setValue(new Event<>(Boolean.TRUE));
        } else {
            errorMessage.setValue(new Event<>(model.getMessage()));
        }
    }
}
