/*
 * Builds the page's state as LiveData and starts the request for the e-SIM code the moment the
 * model is created. The request goes through RemoteDataSource to OTP_PATH. Its answer is read once
 * as a BaseModel to learn whether it succeeded, and on success it is read again as
 * ESimResponseModel. Loading, the code, an info line and one-shot messages are published for the
 * page to observe.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.more.e_sim.ESimResponseModel;

/**
 * Asks the service for the line's e-SIM activation code (a one-time code) as soon as the page opens;
 * a refusal is shown as a message.
 */
public class ESimViewModel extends ViewModel {

    public static final String OTP_PATH = "/esim/otp";

    private final ResourceProvider resources;
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> messageEvent = new MutableLiveData<>();
    private final MutableLiveData<ESimResponseModel> otp = new MutableLiveData<>();
    private final MutableLiveData<String> info = new MutableLiveData<>();

    public ESimViewModel(ResourceProvider resources) {
        this.resources = resources;
        // Called from the constructor, so each model instance sends the request once, when it is
        // created.
        loadOtp();
    }

    private void loadOtp() {
        loading.setValue(true);
        new RemoteDataSource(resources.getContext()).get(OTP_PATH, body -> {
            loading.setValue(false);
            // A null body ends the request quietly: loading is already cleared, and neither info
            // nor a message is posted.
            if (body == null) {
                return;
            }
            BaseModel answer = new Gson().fromJson(body, BaseModel.class);
            if (answer.isSuccessFull()) {
                ESimResponseModel model = new Gson().fromJson(body, ESimResponseModel.class);
                // timeout / 60 is integer division, so 150 gives 2 and anything under 60 gives 0
                // in the validity text.
                info.setValue(resources.getString(R.string.e_sim_otp_validity, model.timeout / 60));
                otp.setValue(model);
            } else {
                info.setValue(answer.getMessage());
                // The refusal text goes both to the info line, which keeps it, and to a one-shot
                // Event, so the page shows it as a message only once even after it observes again.
                messageEvent.setValue(new Event<>(answer.getMessage()));
            }
        });
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getMessageEvent() {
        return messageEvent;
    }

    public LiveData<ESimResponseModel> getOtp() {
        return otp;
    }

    /** Shown under the code: how long it can be used, or why there is none. */
    public LiveData<String> getInfo() {
        return info;
    }
}
