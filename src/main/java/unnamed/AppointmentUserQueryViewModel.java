/*
 * Keeps the customer query page's state as LiveData that the page observes. queryCustomer posts
 * the service's answer or an empty error event. loadCaptcha replaces the captcha image and keeps
 * its token, which getCaptchaToken hands back so the page can pass it to validateCaptcha.
 * validateCaptcha reports the typed text's check as a true or false event. Loading is set true on
 * the calling thread and cleared with postValue from the service callback.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenmefen.oim.models.Captcha;

/**
 * The order appointment's user query: finds the customer by national id and mobile number, and
 * loads and checks the captcha the page asks for after repeated errors.
 */
public class AppointmentUserQueryViewModel extends ViewModel {

    /** The page's query button. */
    public AppointmentUserQueryListener listener;
    private final MutableLiveData<Event<String>> error = new MutableLiveData<>();
    private final MutableLiveData<Event<CustomerQueryResponse>> answer = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Bitmap> captchaImage = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> captchaChecked = new MutableLiveData<>();
    private final MutableLiveData<String> captchaText = new MutableLiveData<>();
    /**
     * Null until the first captcha loads. loadCaptcha passes whether a token is already held as
     * CaptchaLoader's second argument, and each successful load overwrites the token.
     */
    private String captchaToken;

    public AppointmentUserQueryViewModel(AppointmentUserQueryListener listener) {
        this.listener = listener;
    }

    /** A query that could not be made, with the service's message. */
    public LiveData<Event<String>> getError() {
        return error;
    }

    /** The query's answer. */
    public LiveData<Event<CustomerQueryResponse>> getAnswer() {
        return answer;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Bitmap> getCaptchaImage() {
        return captchaImage;
    }

    /** Whether the captcha text was right. */
    public LiveData<Event<Boolean>> getCaptchaChecked() {
        return captchaChecked;
    }

    /** The captcha text the user typed. */
    public MutableLiveData<String> getCaptchaText() {
        return captchaText;
    }

    /** The token of the captcha shown. */
    public String getCaptchaToken() {
        return captchaToken;
    }

    /** Loads a new captcha. */
    public void loadCaptcha() {
        // Every outcome sets its LiveData with setValue rather than postValue. A successful load
        // updates the token before the image, so an observer of the image already sees the
        // matching token.
        CaptchaLoader.load(true, captchaToken != null, new CaptchaLoader.CaptchaCallback() {
            @Override
            public void onLoaded(Captcha captcha) {
                captchaToken = captcha.getToken();
                captchaImage.setValue(CaptchaLoader.decodeImage(captcha.getImage()));
            }

            @Override
            public void onError(String message) {
                // A null message is turned into an empty string, so error observers never receive
                // null.
                error.setValue(new Event<>(message == null ? "" : message));
            }

            @Override
            public void onRedirect() {
                // A redirect is reported as an error event with an empty message.
                error.setValue(new Event<>(""));
            }
        });
    }

    public void validateCaptcha(String token, String text) {
        CaptchaHelper.validate(token, text, new CaptchaHelper.ValidateCallback() {
            @Override
            public void onValidated() {
                captchaChecked.setValue(new Event<>(true));
            }

            @Override
            public void onValidationFailed() {
                captchaChecked.setValue(new Event<>(false));
            }

            // A validation error counts as a wrong text: its message is dropped and a false check
            // is posted. Only onValidationFailure raises the error event instead.
            @Override
            public void onValidationError(String message) {
                captchaChecked.setValue(new Event<>(false));
            }

            @Override
            public void onValidationFailure() {
                error.setValue(new Event<>(""));
            }
        });
    }

    public void queryCustomer(String tckn, String gsm, boolean guest) {
        loading.setValue(true);
        // Loading goes true here and back to false in the callback whatever the outcome. A null
        // answer posts an empty error event; any other answer is passed on whole, so the page
        // reads its code itself.
        AppointmentApi.post(AppointmentApi.CUSTOMER, AppointmentApi.body("Tckn", tckn, "Gsm", gsm, "Guest", guest),
                CustomerQueryResponse.class, found -> {
                    loading.postValue(false);
                    if (found == null) {
                        error.postValue(new Event<>(""));
                    } else {
                        answer.postValue(new Event<>(found));
                    }
                });
    }
}
