/*
 * Drives a one-time code screen in two modes that share the error, info and otpReady LiveData. In
 * the lead mode, sendCode checks the number and posts it with the lead token. It then keeps the
 * msisdn the server confirmed and starts a countdown that marks the code expired. onOtpChanged
 * verifies each complete code against that msisdn and reports it to the Listener. The purchase
 * constructor sends a code at once with its own POST, publishes the lifetime through timerStart
 * instead of the countdown, and verifyPurchaseCode sets resultEvent on success. Every answer
 * passes through parse, which also updates the connected flag.
 */
package unnamed;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.norroto.lead.common.otp.OtpModel;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.tarifevepaket.digital_packages.model.DigitalPackage;

/**
 * Verifies a mobile number with a one-time code: sends the code to the number
 * (POST /lead/otp/send, answer {@link OtpModel} with the code's lifetime in seconds) and checks the
 * code entered (POST /lead/otp/verify). The listener hears of the verified number.
 * Built for a package purchase (PurchaseOtpActivity), it sends the code of the line's waiting
 * purchase instead and completes the purchase with it.
 */
public class OtpViewModel extends ViewModel {

    /**
     * Both verify paths make no request until exactly this many characters are entered.
     */
    public static final int OTP_LENGTH = 6;
    public static final String SCREEN_NAME = "lead_otp";

    /**
     * Hears of the verification.
     */
    public interface Listener {
        void onVerified(String msisdn);

        void onLoading(boolean loading);
    }

    private final Context context;
    private final MobileLeadRepository repository;
    private final Listener listener;
    private final Gson gson = new Gson();

    /**
     * Starts true so no offline state shows before the first request; parse rewrites it on every
     * answer.
     */
    private final MutableLiveData<Boolean> connected = new MutableLiveData<>(true);
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> otpReady = new MutableLiveData<>(false);
    private final MutableLiveData<String> info = new MutableLiveData<>();

    /**
     * The lead mode's countdown only, null when none runs; startTimer replaces it, while
     * stopTimer, onCleared and a successful verification cancel it.
     */
    private CountDownTimer timer;
    /**
     * Set only by a successful send, so onOtpChanged ignores every code until then; falls back to
     * the typed number when the answer carries none.
     */
    private String msisdn;
    /**
     * Set when the countdown finishes and reset by each new send; a zero or missing lifetime
     * starts no countdown, so the code is then never marked expired.
     */
    private boolean expired;

    public OtpViewModel(Context context, MobileLeadRepository repository, Listener listener) {
        this.context = context;
        this.repository = repository;
        this.listener = listener;
    }

    /**
     * False after a request could not reach the server.
     */
    public LiveData<Boolean> isConnected() {
        return connected;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    /**
     * True once a code was sent: the code boxes are (again) ready for input.
     */
    public LiveData<Boolean> getOtpReady() {
        return otpReady;
    }

    /**
     * Where the code went and how long it is valid, or why it was refused.
     */
    public LiveData<String> getInfo() {
        return info;
    }

    /**
     * Name of the screen for tracking.
     */
    public String getScreenData() {
        return SCREEN_NAME;
    }

    /**
     * "Send code".
     */
    public void sendCode(String number) {
        // An invalid number fails before any request, putting the same text into both the error
        // event and the info line.
        if (!PhoneInputWatcher.isValid(number)) {
            errorMessage.setValue(new Event<>(context.getString(R.string.LOGIN_PAGE_phone_number_begins_with_five)));
            info.setValue(context.getString(R.string.LOGIN_PAGE_phone_number_begins_with_five));
            return;
        }
        // Paired with loading(false) as the callback's first step, so the spinner ends even when
        // parse rejects the answer.
        loading(true);
        repository.sendOtp(token(), number, response -> {
            loading(false);
            // Null means no answer or an unreadable one; parse has already set connected and, for
            // unreadable JSON, shown the generic error.
            OtpModel model = parse(response, OtpModel.class);
            if (model == null) {
                return;
            }
            if (!model.isSuccessFull()) {
                showError(model.getMessage());
                return;
            }
            msisdn = model.getMsisdn() != null ? model.getMsisdn() : number;
            otpReady.setValue(true);
            // A missing timeout counts as 0: the info line shows 0 seconds and no countdown
            // starts.
            startTimer(model.getOtpTimeout() != null ? model.getOtpTimeout() : 0);
        });
    }

    /**
     * The code boxes changed; a full code is checked.
     */
    public void onOtpChanged(String code) {
        // Partial codes and codes typed before any send are ignored without a message, so every
        // change of the boxes can call this.
        if (code == null || code.length() != OTP_LENGTH || msisdn == null) {
            return;
        }
        // Expiry is checked locally, so an expired code costs no request.
        if (expired) {
            showError(context.getString(R.string.lead_otp_expired));
            return;
        }
        loading(true);
        repository.verifyOtp(token(), msisdn, code, response -> {
            loading(false);
            BaseModel model = parse(response, BaseModel.class);
            if (model == null) {
                return;
            }
            if (!model.isSuccessFull()) {
                // the boxes are cleared for another try
                otpReady.setValue(true);
                showError(model.getMessage());
                return;
            }
            // Stopping the countdown first keeps it from later marking a verified code expired or
            // rewriting the info line.
            stopTimer();
            if (listener != null) {
                listener.onVerified(msisdn);
            }
        });
    }

    private void showError(String text) {
        info.setValue(text);
        errorMessage.setValue(new Event<>(text));
    }

    private void startTimer(int seconds) {
        // Cancelling the old countdown before a resend keeps two timers from writing the info
        // line; expired is reset so the new code can be verified.
        stopTimer();
        expired = false;
        info.setValue(context.getString(R.string.lead_otp_sent, msisdn, seconds));
        // The info line was already set above, so a zero lifetime still tells where the code went.
        if (seconds <= 0) {
            return;
        }
        // A 90-second lifetime runs 90000 ms with a tick each second, and each tick rewrites the
        // info line with the seconds left.
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                info.setValue(context.getString(R.string.lead_otp_sent, msisdn, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // From here on onOtpChanged refuses full codes until sendCode succeeds again.
                expired = true;
                info.setValue(context.getString(R.string.lead_otp_expired));
            }
        }.start();
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void loading(boolean isLoading) {
        if (listener != null) {
            listener.onLoading(isLoading);
        }
    }

    private String token() {
        // Read on every request, so each call uses whatever token the lead data holds at that
        // moment.
        return AppComponent.getInstance().getLeadData().getToken();
    }

    /**
     * Null (and not connected) when the server could not be reached or answered something else.
     */
    private <M> M parse(String response, Class<M> type) {
        // Any non-null answer counts as connected, even one that fails to parse or reports
        // failure.
        connected.setValue(response != null);
        if (response == null) {
            return null;
        }
        // Gson throws RuntimeExceptions such as JsonSyntaxException on malformed JSON, so the
        // answer becomes the generic error instead of a crash.
        try {
            return gson.fromJson(response, type);
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
            showError(context.getString(R.string.GENERIC_ERROR_MESSAGE));
            return null;
        }
    }

    // ---- a package purchase's code (PurchaseOtpActivity) ----

    /** POST: sends the code of the line's waiting purchase (msisdn, channel), answer {@link OtpModel}. */
    public static final String PURCHASE_OTP_PATH = "/digital/otp";
    /** POST: the code completes the purchase (msisdn, channel, code). */
    public static final String PURCHASE_VERIFY_PATH = "/digital/otp/verify";

    /**
     * Set only by the purchase constructor.
     */
    private DigitalPackage.Type channel;
    /**
     * The purchase mode's busy flag, set around each purchaseRequest; the lead mode reports
     * loading through the Listener instead.
     */
    private final MutableLiveData<Boolean> purchaseLoading = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> result = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> closeEvent = new MutableLiveData<>();
    /**
     * Carries the code's lifetime to the screen; the purchase mode never starts the internal
     * countdown.
     */
    private final MutableLiveData<Event<Integer>> timerStart = new MutableLiveData<>();

    /** The code of a package purchase of this channel, sent to the signed-in line at once. */
    public OtpViewModel(Context context, DigitalPackage.Type channel) {
        // No repository or listener: this mode calls the server itself and reports only through
        // LiveData, and sending here means one code per view model created.
        this(context, null, null);
        this.channel = channel;
        sendPurchaseCode();
    }

    public LiveData<Boolean> loading() {
        return purchaseLoading;
    }

    public LiveData<Event<String>> errorMessage() {
        return errorMessage;
    }

    public LiveData<Boolean> otpReady() {
        return otpReady;
    }

    /** True once the code completed the purchase. */
    public LiveData<Boolean> resultEvent() {
        return result;
    }

    public LiveData<Event<Boolean>> closeEvent() {
        return closeEvent;
    }

    /** The code's lifetime in seconds, each time one is sent. */
    public LiveData<Event<Integer>> timerStart() {
        return timerStart;
    }

    /** "Send again". */
    public void resendPurchaseCode() {
        sendPurchaseCode();
    }

    /** "Cancel": the purchase is left. */
    public void close() {
        closeEvent.setValue(new Event<>(true));
    }

    private void sendPurchaseCode() {
        purchaseRequest(PURCHASE_OTP_PATH, response -> {
            OtpModel model = parse(response, OtpModel.class);
            // Unlike sendCode, a null model here also shows the generic error; otpReady and
            // timerStart change only on success.
            if (model == null || !model.isSuccessFull()) {
                showError(model == null ? context.getString(R.string.GENERIC_ERROR_MESSAGE) : model.getMessage());
                return;
            }
            otpReady.setValue(true);
            // A missing timeout is published as 0.
            timerStart.setValue(new Event<>(model.getOtpTimeout() != null ? model.getOtpTimeout() : 0));
        });
    }

    /** The code entered completes the purchase; a wrong one is refused and the boxes wait again. */
    public void verifyPurchaseCode(String code) {
        // Unlike onOtpChanged, an incomplete code is reported to the user, and no request is made.
        if (code == null || code.length() != OTP_LENGTH) {
            showError(context.getString(R.string.products_purchase_otp_incomplete));
            return;
        }
        purchaseRequest(PURCHASE_VERIFY_PATH, response -> {
            BaseModel model = parse(response, BaseModel.class);
            // A missing or failed answer leaves resultEvent unset, readies the boxes again and
            // shows the server's message or the generic error.
            if (model == null || !model.isSuccessFull()) {
                otpReady.setValue(true);
                showError(model == null ? context.getString(R.string.GENERIC_ERROR_MESSAGE) : model.getMessage());
                return;
            }
            result.setValue(true);
        }, "code", code);
    }

    /**
     * Every purchase request sends the signed-in line's msisdn and the channel name before the
     * extra pairs; a missing user or customer record gives a null msisdn.
     */
    private void purchaseRequest(String path, ResponseCallback callback, String... namesAndValues) {
        User user = User.getInstance();
        RequestParams params = new RequestParams()
                .add("msisdn", user == null || user.getCustomerBean() == null ? null : user.getCustomerBean().getMsisdn())
                .add("channel", channel == null ? null : channel.getName());
        // Pairs are read two at a time and an odd trailing name is dropped: ("code", "123456")
        // adds one parameter, ("a") adds none.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        purchaseLoading.setValue(true);
        HttpRequest request = new HttpRequest(context, response -> {
            // Cleared before the callback on every answer, null included, so the flag never stays
            // on after a reply.
            purchaseLoading.setValue(false);
            callback.onResponse(response);
        });
        request.setUrl(RequestParams.baseUrl + path);
        request.setMethod(HttpRequest.Method.POST);
        request.setParams(params);
        request.setShowLoading(false);
        request.execute();
    }

    @Override
    protected void onCleared() {
        // Cancels the lead countdown so its ticks stop writing the info line once the view model
        // is gone.
        stopTimer();
    }
}
