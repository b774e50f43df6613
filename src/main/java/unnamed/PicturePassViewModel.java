/*
 * Drives the picture pass screen from network answers to LiveData. Each action calls
 * PicturePassRepository, parses the raw JSON response with Gson, and turns the outcome into one of
 * several one-shot Event streams the screen observes. Parsing never throws: a null or malformed
 * response becomes null, which every handler treats as a connection error. A successful login or
 * reset also updates shared session state through User, the application or SessionManager before
 * emitting its event.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.PicturePassModel;
import com.zenmefen.oim.models.PicturePassResponseModel;
import com.zenmefen.oim.models.User;

import java.util.List;

/**
 * The picture pass screen. Opened from the login (previous screen 0) a tapped picture is tried as
 * the password ({@link #onPreview}); opened from the login settings it is saved as the line's
 * picture pass ({@link #onSelect}). Answers: returnCode "0" success; from a login, "2" says the
 * picture pass was blocked (it is to be set again); other codes show the server's message.
 */
public class PicturePassViewModel extends ViewModel {

    static final String CODE_BLOCKED = "2";

    /**
     * Adds the signed-in user object to the common answer fields, filled from the login response's
     * "user" key.
     */
    static class LoginAnswer extends BaseModel {
        @SerializedName("user")
        User user;
    }

    private final PicturePassRepository repository;
    private final String deviceId;
    private final int previousScreen;
    private final Gson gson = new Gson();

    private final MutableLiveData<List<PicturePassModel>> pictures = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> infoMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> alertResetMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> alertFinishMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> alertHomeMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> unificationEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> loginEvent = new MutableLiveData<>();

    public PicturePassViewModel(PicturePassRepository repository, String deviceId, int previousScreen) {
        this.repository = repository;
        this.deviceId = deviceId;
        this.previousScreen = previousScreen;
    }

    /** 0: the pictures are tried as the password (from the login); 1: one is chosen as the picture pass. */
    public int getSelectionMode() {
        // Any previous screen other than 0 counts as mode 1.
        return previousScreen == 0 ? 0 : 1;
    }

    public LiveData<List<PicturePassModel>> getPictures() {
        return pictures;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<String>> getInfoMessage() {
        return infoMessage;
    }

    public LiveData<Event<String>> getAlertResetMessage() {
        return alertResetMessage;
    }

    public LiveData<Event<String>> getAlertFinishMessage() {
        return alertFinishMessage;
    }

    public LiveData<Event<String>> getAlertHomeMessage() {
        return alertHomeMessage;
    }

    public LiveData<Event<Boolean>> getUnificationEvent() {
        return unificationEvent;
    }

    public LiveData<Event<Boolean>> getLoginEvent() {
        return loginEvent;
    }

    public void loadImages() {
        repository.loadPictures(response -> {
            PicturePassResponseModel answer = parse(response, PicturePassResponseModel.class);
            // An unreadable answer and an answer without a picture list both show the generic
            // connection error text.
            if (answer == null || answer.getPicturePassModelList() == null) {
                errorMessage.setValue(new Event<>(TextResources.getInstance().get("login_connection_error")));
            } else {
                pictures.setValue(answer.getPicturePassModelList());
            }
        });
    }

    /** Saves the picture as the line's picture pass. */
    public void onSelect(String imageId) {
        repository.select(imageId, deviceId, response -> {
            BaseModel answer = parse(response, BaseModel.class);
            if (answer != null && answer.isSuccessFull()) {
                // The session flag is set before the alert, so anything the alert leads to already
                // sees picture login on.
                SessionManager.getInstance().setPictureLogin(true);
                alertFinishMessage.setValue(new Event<>(answer.getMessage()));
            } else {
                showRefusal(answer);
            }
        });
    }

    /** Tries the picture as the password of the number last logged in on this device. */
    public void onPreview(String imageId) {
        repository.login(imageId, deviceId, response -> {
            LoginAnswer answer = parse(response, LoginAnswer.class);
            // Success also needs a user object. A success code without one falls through to the
            // blocked check and then to the refusal message.
            if (answer != null && answer.isSuccessFull() && answer.user != null) {
                // The user and the logged-in flag are stored before the event, so the next screen
                // finds the session already in place.
                User.set(answer.user);
                AveaOIMApplication.setLoggedIn(true);
                unificationEvent.setValue(new Event<>(true));
            } else if (answer != null && CODE_BLOCKED.equals(answer.getReturnCode())) {
                alertResetMessage.setValue(new Event<>(answer.getMessage()));
            } else {
                showRefusal(answer);
            }
        });
    }

    /** Removes the picture pass; the login follows (from the login) or the main screen (signed in). */
    public void onForgetPasswordClick() {
        repository.reset(deviceId, response -> {
            BaseModel answer = parse(response, BaseModel.class);
            if (answer != null && answer.isSuccessFull()) {
                // The local flag is cleared only when the server confirms the removal.
                SessionManager.getInstance().setPictureLogin(false);
                // Mode 0 emits loginEvent with no message; mode 1 shows the server's message
                // through the home alert.
                if (getSelectionMode() == 0) {
                    loginEvent.setValue(new Event<>(true));
                } else {
                    alertHomeMessage.setValue(new Event<>(answer.getMessage()));
                }
            } else {
                showRefusal(answer);
            }
        });
    }

    private void showRefusal(BaseModel answer) {
        // A null answer means no readable response, so the local connection error text is shown
        // instead of a server message.
        errorMessage.setValue(new Event<>(answer == null ? TextResources.getInstance().get("login_connection_error")
                : answer.getMessage()));
    }

    private <T> T parse(String response, Class<T> type) {
        try {
            // A null response, or any runtime failure from Gson such as malformed JSON, yields
            // null instead of an exception.
            return response == null ? null : gson.fromJson(response, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
