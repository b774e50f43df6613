package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.annotations.SerializedName;

/**
 * The order appointment's one-time code: asks the service to send one to the customer's mobile
 * number, holds the code typed and has it checked; a code checked after its time ran out is
 * refused here. An empty message stands for the generic one.
 */
public class AppointmentOtpViewModel extends ViewModel {

    /** The service's code for a wrong one-time code. */
    static final int WRONG_CODE = 104;

    static class Answer {
        @SerializedName("code")
        int code;
        @SerializedName("message")
        String message;
        @SerializedName("seconds")
        int seconds;
    }

    /** The page's buttons. */
    public AppointmentOtpListener listener;
    private final MutableLiveData<Event<String>> error = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> result = new MutableLiveData<>();
    private final MutableLiveData<Event<Integer>> timer = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> sessionError = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private String tckn;
    private String gsm;
    private String code = "";
    private boolean expired;

    public AppointmentOtpViewModel(AppointmentOtpListener listener) {
        this.listener = listener;
    }

    public LiveData<Event<String>> getError() {
        return error;
    }

    /** Whether the code checked was right. */
    public LiveData<Event<Boolean>> getResult() {
        return result;
    }

    /** The seconds a code sent is good for. */
    public LiveData<Event<Integer>> getTimer() {
        return timer;
    }

    /** The code can no longer be checked: the query starts again. */
    public LiveData<Event<String>> getSessionError() {
        return sessionError;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public void sendOtp(String tckn, String gsm) {
        this.tckn = tckn;
        this.gsm = gsm;
        expired = false;
        loading.setValue(true);
        AppointmentApi.post(AppointmentApi.OTP, AppointmentApi.body("Tckn", tckn, "Gsm", gsm), Answer.class, answer -> {
            loading.postValue(false);
            if (answer != null && answer.code == ResponseCode.SUCCESS.getCode()) {
                timer.postValue(new Event<>(answer.seconds));
            } else {
                sessionError.postValue(new Event<>(answer == null ? "" : answer.message));
            }
        });
    }

    /** A new code for the same number. */
    public void resendOtp() {
        sendOtp(tckn, gsm);
    }

    /** The code typed so far. */
    public void setCode(String otp) {
        code = otp == null ? "" : otp;
    }

    /** A code given from outside the page (the message read): it is taken as typed. */
    public void receiveCode(String otp) {
        setCode(otp);
    }

    /** A code given from outside the page, checked at once. */
    public void submitCode(String otp) {
        setCode(otp);
        verifyOtp();
    }

    public String getCode() {
        return code;
    }

    public void clearCode() {
        code = "";
    }

    /** The code's time ran out. */
    public void markExpired() {
        expired = true;
    }

    public void verifyOtp() {
        if (expired) {
            sessionError.setValue(new Event<>(""));
            return;
        }
        loading.setValue(true);
        AppointmentApi.post(AppointmentApi.OTP_VERIFY, AppointmentApi.body("Tckn", tckn, "Code", code), Answer.class, answer -> {
            loading.postValue(false);
            if (answer == null) {
                error.postValue(new Event<>(""));
            } else if (answer.code == ResponseCode.SUCCESS.getCode() || answer.code == WRONG_CODE) {
                result.postValue(new Event<>(answer.code == ResponseCode.SUCCESS.getCode()));
            } else {
                sessionError.postValue(new Event<>(answer.message));
            }
        });
    }
}
