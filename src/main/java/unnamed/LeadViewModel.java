package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.melveren.oim.models.BaseResponse;
import com.melveren.oim.models.InternetLeadCaptchaResponseModel;
import com.melveren.oim.models.InternetLeadFirstStepRequestModel;
import com.melveren.oim.models.InternetLeadSecondStepRequestModel;
import com.norroto.lead.LeadType;
import com.obvevex.AveaOIM.R;

/**
 * Two-step application for a home product (internet, TV) through the home-internet services
 * ({@link LeadRepository}): the first step sends the applicant's identity number with a captcha,
 * the second the name and a contact number. A result code of 0 is success; any other code shows
 * the server's message.
 */
public abstract class LeadViewModel extends ViewModel {

    public static final int FIRST_STEP = 0;
    public static final int SECOND_STEP = 1;

    protected final LeadRepository repository;
    protected final boolean comingFromFab;
    private final Gson gson = new Gson();

    private final MutableLiveData<Integer> step = new MutableLiveData<>(FIRST_STEP);
    private final MutableLiveData<Bitmap> captcha = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<Integer>> messageRes = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> showFirstStep = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> showSecondStep = new MutableLiveData<>();
    private final MutableLiveData<Event<Integer>> stepChange = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> popBack = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> alertMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> validationError = new MutableLiveData<>();

    private String captchaUuid;

    protected LeadViewModel(LeadRepository repository, boolean comingFromFab) {
        this.repository = repository;
        this.comingFromFab = comingFromFab;
        // the host shows the first step as soon as it observes
        showFirstStep.setValue(new Event<>(Boolean.TRUE));
    }

    /**
     * The product applied for; its id is the TypeId of the requests.
     */
    public abstract LeadType getLeadType();

    public LiveData<Integer> getStep() {
        return step;
    }

    public LiveData<Bitmap> getCaptcha() {
        return captcha;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<Integer>> getMessageRes() {
        return messageRes;
    }

    public LiveData<Event<Object>> getShowFirstStep() {
        return showFirstStep;
    }

    public LiveData<Event<Object>> getShowSecondStep() {
        return showSecondStep;
    }

    public LiveData<Event<Integer>> getStepChange() {
        return stepChange;
    }

    public LiveData<Event<Object>> getPopBack() {
        return popBack;
    }

    /**
     * The closing message of the application (its dialog ends the screen).
     */
    public LiveData<Event<String>> getAlertMessage() {
        return alertMessage;
    }

    public LiveData<Event<String>> getValidationError() {
        return validationError;
    }

    /**
     * The first step is on display: loads a new captcha.
     */
    public void load() {
        changeStep(FIRST_STEP);
        repository.getCaptcha(this::onCaptchaResponse);
    }

    public void refreshCaptcha() {
        repository.getCaptcha(this::onCaptchaResponse);
    }

    /**
     * "Continue" of the first step.
     */
    public void onFirstStepNext(String tckn, String captchaCode) {
        if (!ErrorMessageResolver.isValidId(tckn)) {
            validationError.setValue(new Event<>(repository.getString(R.string.lead_invalid_tckn)));
            return;
        }
        if (TextUtils.isEmpty(captchaCode) || captchaUuid == null) {
            validationError.setValue(new Event<>(repository.getString(R.string.lead_invalid_captcha)));
            return;
        }
        InternetLeadFirstStepRequestModel request = new InternetLeadFirstStepRequestModel.Builder()
                .setTypeId(getLeadType().id)
                .setTckn(tckn)
                .setCaptcha(captchaCode)
                .setCaptchaUuid(captchaUuid)
                .build();
        repository.sendFirstStep(request, this::onFirstStepResponse);
    }

    /**
     * "Apply" of the second step.
     */
    public void onSecondStepApply(String name, String surname, String gsm) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(surname)) {
            errorMessage.setValue(new Event<>(repository.getString(R.string.lead_invalid_name)));
            return;
        }
        if (!PhoneInputWatcher.isValid(gsm)) {
            errorMessage.setValue(new Event<>(repository.getString(R.string.LOGIN_PAGE_phone_number_begins_with_five)));
            return;
        }
        InternetLeadSecondStepRequestModel request = new InternetLeadSecondStepRequestModel.Builder()
                .setTypeId(getLeadType().id)
                .setName(name.trim())
                .setSurname(surname.trim())
                .setGsm(gsm)
                .build();
        ScreenTracker.track("lead_apply " + getLeadType().name() + (comingFromFab ? " fab" : ""));
        repository.sendSecondStep(request, this::onSecondStepResponse);
    }

    /**
     * "Back" of the second step.
     */
    public void onSecondStepBack() {
        popBack.setValue(new Event<>(Boolean.TRUE));
        changeStep(FIRST_STEP);
    }

    /**
     * The application was taken; response is the second step's answer.
     */
    protected void onLeadCompleted(LeadResponse response) {
        String message = response.getResultMessage();
        alertMessage.setValue(new Event<>(TextUtils.isEmpty(message)
                ? repository.getString(R.string.lead_completed) : message));
    }

    private void changeStep(int newStep) {
        step.setValue(newStep);
        stepChange.setValue(new Event<>(newStep));
    }

    private void onCaptchaResponse(String response) {
        InternetLeadCaptchaResponseModel model = parse(response, InternetLeadCaptchaResponseModel.class);
        if (model == null) {
            messageRes.setValue(new Event<>(R.string.Error_No_Internet_Connection));
        } else if (model.getResultCode() != 0) {
            errorMessage.setValue(new Event<>(model.getResultMessage()));
        } else {
            captchaUuid = model.getUuid();
            captcha.setValue(decode(model.getCaptcha()));
        }
    }

    private void onFirstStepResponse(String response) {
        BaseResponse model = parse(response, BaseResponse.class);
        if (model == null) {
            messageRes.setValue(new Event<>(R.string.Error_No_Internet_Connection));
        } else if (model.getResultCode() != 0) {
            errorMessage.setValue(new Event<>(model.getResultMessage()));
            refreshCaptcha();
        } else {
            showSecondStep.setValue(new Event<>(Boolean.TRUE));
            changeStep(SECOND_STEP);
        }
    }

    private void onSecondStepResponse(String response) {
        LeadResponse model = parse(response, LeadResponse.class);
        if (model == null) {
            messageRes.setValue(new Event<>(R.string.Error_No_Internet_Connection));
        } else if (model.getResultCode() != 0) {
            errorMessage.setValue(new Event<>(model.getResultMessage()));
        } else {
            onLeadCompleted(model);
        }
    }

    private <M> M parse(String response, Class<M> type) {
        if (response == null) {
            return null;
        }
        try {
            return gson.fromJson(response, type);
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    /**
     * The captcha image comes as Base64 text.
     */
    private static Bitmap decode(String image) {
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(image, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
