/*
 * Loads and changes one plate campaign for the signed-in line. The constructor starts loading at
 * once, fetching the plate info and the remaining usage with two separate GETs. Adding or removing
 * a plate goes through change, which POSTs the plate and, on success, publishes the server's
 * message and calls load again so both views refresh. Every call goes through send. send builds
 * the URL, parses the answer, routes failures to error, and hands success to the caller's Answer.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.User;

/**
 * A plate campaign's settings for the signed-in line: its plates
 * (GET {@code <mobile_url>/subscribers/{msisdn}/plate-campaigns/{code}}), the uses left
 * ({@code .../usage}), a plate added ({@code POST .../plates}, plate) or removed
 * ({@code POST .../plates/remove}, plate); after a change both are asked again.
 */
public class PlateViewModel extends ViewModel {

    /**
     * Sits between the line's msisdn and the campaign code in every URL.
     */
    static final String PATH = "/plate-campaigns/";

    private final String campaignCode;
    /**
     * Loading, error and success are wrapped in Event so a one-off signal can be told apart from a
     * value already handled.
     */
    private final MutableLiveData<Event<Boolean>> loading = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> error = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> success = new MutableLiveData<>();
    private final MutableLiveData<PlateInfo> plateInfo = new MutableLiveData<>();
    private final MutableLiveData<RemainingUsage> remainingUsage = new MutableLiveData<>();

    public PlateViewModel(String campaignCode) {
        this.campaignCode = campaignCode;
        load();
    }

    public LiveData<Event<Boolean>> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getError() {
        return error;
    }

    public LiveData<Event<String>> getSuccess() {
        return success;
    }

    public LiveData<PlateInfo> getPlateInfo() {
        return plateInfo;
    }

    public LiveData<RemainingUsage> getRemainingUsage() {
        return remainingUsage;
    }

    public void addPlate(String plate) {
        change("/plates", plate);
    }

    public void removePlate(String plate) {
        change("/plates/remove", plate);
    }

    /**
     * Both GETs start at once and may finish in either order, each filling its own LiveData.
     */
    private void load() {
        loading.setValue(new Event<>(true));
        send(HttpRequest.Method.GET, "", null, PlateInfo.class, plateInfo::setValue);
        send(HttpRequest.Method.GET, "/usage", null, RemainingUsage.class, remainingUsage::setValue);
    }

    /**
     * Only a successful POST reloads. On failure, send has already published the error and turned
     * loading off.
     */
    private void change(String path, String plate) {
        loading.setValue(new Event<>(true));
        send(HttpRequest.Method.POST, path, plate, BaseModel.class, answer -> {
            success.setValue(new Event<>(answer.getMessage()));
            load();
        });
    }

    private interface Answer<T> {
        void accept(T answer);
    }

    /**
     * Empty or unparsable responses become the generic error text. The parse exception is only
     * logged. A parsed answer that is not successful shows the server's own message. Only a
     * successful answer reaches onAnswer.
     */
    private <T extends BaseModel> void send(HttpRequest.Method method, String path, String plate, Class<T> type, Answer<T> onAnswer) {
        AveaOIMApplication app = AveaOIMApplication.getInstance();
        HttpRequest request = new HttpRequest(app, response -> {
            T answer = null;
            try {
                answer = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, type);
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
            }
            if (answer == null) {
                error.setValue(new Event<>(app.getString(R.string.AlertDialog_Hata_Message)));
                loading.setValue(new Event<>(false));
            } else if (!answer.isSuccessFull()) {
                error.setValue(new Event<>(answer.getMessage()));
                loading.setValue(new Event<>(false));
            } else {
                onAnswer.accept(answer);
            }
        });
        User user = User.getInstance();
        String msisdn = user == null || user.getCustomerBean() == null ? null : user.getCustomerBean().getMsisdn();
        // For example, campaign code C and path "/usage" give baseUrl + subscriberPath + msisdn +
        // "/plate-campaigns/C/usage". The empty path "" of the info GET ends at the code.
        request.setUrl(RequestParams.baseUrl + RequestParams.subscriberPath + msisdn + PATH + campaignCode + path);
        request.setMethod(method);
        // GETs pass a null plate and so send no parameters. Only add and remove send "plate".
        if (plate != null) {
            request.setParams(new RequestParams().add("plate", plate));
        }
        request.execute();
    }
}
