/*
 * Drives the best-tariff offer screen through three calls that share one send helper. The helper
 * always adds the user's msisdn, toggles loading and parses the JSON reply with Gson. The screen
 * sets the tariff id and then calls setFromBanner, which starts the single load. A good answer
 * stores the offer and fills the observable fields; a bad one shows an error and asks the screen
 * to close. approve only raises the change question once the agreement is accepted, and the screen
 * then calls applyTariff; apply and decline each report back through one-shot events.
 */
package unnamed;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.tarifevepaket.tariff.model.BestTariffResponse;
import com.zenmefen.oim.tarifevepaket.tariff.model.TariffInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A best tariff offered to the line (GET {@code <mobile_url>/tariff/best?msisdn=..&tariffId=..&banner=..},
 * answer {@link BestTariffResponse}), taken (POST {@code /tariff/best/apply} with the offer and whether
 * a question of the service was confirmed; a question comes back as code "1378") or turned down
 * (POST {@code /tariff/best/decline} with the offer and the reason). Taking it needs the agreement
 * form accepted first.
 */
public class BestTariffDetailViewModel extends ViewModel {

    public static final String BEST_PATH = "/tariff/best";
    public static final String APPLY_PATH = "/tariff/best/apply";
    public static final String DECLINE_PATH = "/tariff/best/decline";
    public static final String CODE_QUESTION = "1378";

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableField<String> tariffName = new ObservableField<>();
    public final ObservableField<String> content = new ObservableField<>();
    public final ObservableField<String> price = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    public final ObservableField<String> approvalText = new ObservableField<>();
    public final ObservableField<String> refusalText = new ObservableField<>();

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> confirmMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> questionMessage = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> finishEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> closeScreen = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> usageRedirectMessage = new MutableLiveData<>();
    private final Gson gson = new Gson();

    private int tariffId;
    private boolean fromBanner;
    private boolean agreementAccepted;
    private BestTariffResponse offer;
    /**
     * Keeps the load to one run even if setFromBanner is called again while offer is still null
     * because the answer hasn't arrived.
     */
    private boolean requested;

    public void setTariffId(int tariffId) {
        this.tariffId = tariffId;
    }

    /** Set after the tariff: the offer is loaded then, once. */
    public void setFromBanner(boolean fromBanner) {
        this.fromBanner = fromBanner;
        // The tariff id must already be set here, because load sends the current value.
        if (offer == null && !requested) {
            requested = true;
            load();
        }
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<Event<String>> getConfirmMessage() {
        return confirmMessage;
    }

    public LiveData<Event<String>> getQuestionMessage() {
        return questionMessage;
    }

    public LiveData<Event<Boolean>> getFinishEvent() {
        return finishEvent;
    }

    /** True when the offer can't be shown (it is no longer there). */
    public LiveData<Boolean> getCloseScreen() {
        return closeScreen;
    }

    public LiveData<Event<String>> getUsageRedirectMessage() {
        return usageRedirectMessage;
    }

    /** The offered tariff's agreement form. */
    public String getAgreementForm() {
        TariffInfo tariff = tariff();
        return tariff == null ? null : tariff.getAgreementForm();
    }

    public void setAgreementAccepted(boolean accepted) {
        agreementAccepted = accepted;
    }

    /** The offer's approval button: with the agreement accepted, the change is asked. */
    public void approve() {
        TariffInfo tariff = tariff();
        if (tariff == null) {
            return;
        }
        // Without acceptance only an error is shown and no question is raised.
        if (!agreementAccepted) {
            errorMessage.setValue(new Event<>(string(R.string.best_tariff_agreement_required)));
            return;
        }
        // Only asks the question; nothing is sent until the screen answers it by calling
        // applyTariff.
        questionMessage.setValue(new Event<>(AveaOIMApplication.getInstance().getString(R.string.tariff_change_prompt,
                tariff.getName())));
    }

    /** The offer's refusal button. */
    public void refuse() {
        decline(DeclineReason.no);
    }

    /** Takes the offer; confirmed answers a question the service asked. */
    public void applyTariff(boolean confirmed) {
        if (offer == null) {
            return;
        }
        send(APPLY_PATH, response -> {
            BaseModel answer = parse(response, BaseModel.class);
            // The question code is checked before success, so the screen can show the service's
            // message and call again with confirmed set to true.
            if (answer != null && CODE_QUESTION.equals(answer.getReturnCode())) {
                confirmMessage.setValue(new Event<>(answer.getMessage()));
            } else if (answer != null && answer.isSuccessFull()) {
                // On success the service's message goes out as a usage redirect, not as a finish
                // event.
                usageRedirectMessage.setValue(new Event<>(answer.getMessage()));
            } else {
                showError(answer);
            }
        }, "offerId", offer.getOfferId(), "confirmed", String.valueOf(confirmed));
    }

    /**
     * With no offer loaded, nothing is sent and no event is raised.
     */
    public void decline(DeclineReason reason) {
        if (offer == null) {
            return;
        }
        send(DECLINE_PATH, response -> {
            BaseModel answer = parse(response, BaseModel.class);
            if (answer != null && answer.isSuccessFull()) {
                // Only a successful decline finishes the screen; a failure leaves it open with an
                // error.
                finishEvent.setValue(new Event<>(true));
            } else {
                showError(answer);
            }
        }, "offerId", offer.getOfferId(), "reason", reason.name());
    }

    private void load() {
        send(BEST_PATH, response -> {
            BestTariffResponse answer = parse(response, BestTariffResponse.class);
            // At least one tariff is required because tariff() reads index 0; a missing or empty
            // list counts as a failure, like a refused answer.
            if (answer == null || !answer.isSuccessFull() || answer.getTariffs() == null || answer.getTariffs().isEmpty()) {
                showError(answer);
                // Closing is requested because, without an offer, approve, apply and decline all
                // do nothing.
                closeScreen.setValue(true);
                return;
            }
            offer = answer;
            TariffInfo tariff = tariff();
            // A missing visual leaves the title empty instead of failing.
            title.set(answer.getVisual() == null ? null : answer.getVisual().getTitle());
            tariffName.set(tariff.getName());
            content.set(tariff.getContent());
            price.set(tariff.getPrice());
            description.set(tariff.getDescription());
            approvalText.set(answer.getApprovalText());
            refusalText.set(answer.getRefusalText());
        }, "tariffId", String.valueOf(tariffId), "banner", String.valueOf(fromBanner));
    }

    private TariffInfo tariff() {
        // Only the first tariff of the offer is used; load sets offer only after checking that the
        // list is not empty.
        return offer == null ? null : offer.getTariffs().get(0);
    }

    private void send(String path, ResponseCallback callback, String... namesAndValues) {
        List<FormParameter> params = new ArrayList<>();
        User user = User.getInstance();
        // With no signed-in user or no customer data, msisdn is sent as null instead of failing.
        params.add(new FormParameter("msisdn", user == null || user.getCustomerBean() == null ? null
                : user.getCustomerBean().getMsisdn()));
        // Names and values come in pairs, and the i + 1 bound drops a trailing name that has no
        // value. Example: ("offerId", "7", "confirmed", "true") adds two parameters after msisdn.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.add(new FormParameter(namesAndValues[i], namesAndValues[i + 1]));
        }
        loading.setValue(true);
        HttpRequest request = new HttpRequest(AveaOIMApplication.getInstance(), response -> {
            // Loading is cleared before the caller's callback, so the callback already sees it as
            // false.
            loading.setValue(false);
            callback.onResponse(response);
        });
        request.setUrl(RequestParams.baseUrl + path);
        // The offer itself is fetched with GET; apply and decline are sent as POST.
        request.setMethod(path.equals(BEST_PATH) ? HttpRequest.Method.GET : HttpRequest.Method.POST);
        request.setParams(params);
        // The request's own indicator is turned off; the loading LiveData is what the screen
        // observes instead.
        request.setShowLoading(false);
        request.execute();
    }

    private <T> T parse(String response, Class<T> type) {
        try {
            // An empty body or unparsable JSON becomes null, which every caller treats as a
            // failure and passes to showError.
            return TextUtils.isEmpty(response) ? null : gson.fromJson(response, type);
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    private void showError(BaseModel answer) {
        // Falls back to the generic text when there is no answer or the answer carries no message.
        errorMessage.setValue(new Event<>(answer == null || TextUtils.isEmpty(answer.getMessage())
                ? string(R.string.GENERIC_ERROR_MESSAGE) : answer.getMessage()));
    }

    private static String string(int id) {
        return AveaOIMApplication.getInstance().getString(id);
    }
}
