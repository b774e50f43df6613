/*
 * Fetches the postpaid line's usage and keeps the last successful answer in a LiveData. A fetch
 * without refresh replays the cached answer instead of calling the server. Only successful answers
 * replace the cached one.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.KullanimlarimPostpaid;

/**
 * The postpaid line's usage: its minutes, data and SMS packages with what is used of them and the
 * bill's current amount (GET {@code <mobile_url>/usage/postpaid?msisdn=..}, answer
 * {@link KullanimlarimPostpaid}). Without refresh an answer already had is shown again.
 */
public class PostpaidViewModel extends ViewModel {

    public static final String POSTPAID_PATH = "/usage/postpaid";

    private final MutableLiveData<KullanimlarimPostpaid> usage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public LiveData<KullanimlarimPostpaid> getUsage() {
        return usage;
    }

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public void fetch(String msisdn, boolean refresh) {
        // Setting the same value again makes observers receive it once more without a network
        // call. refresh forces a new request.
        if (!refresh && usage.getValue() != null) {
            usage.setValue(usage.getValue());
            return;
        }
        loading.setValue(true);
        HttpRequest request = new HttpRequest(AveaOIMApplication.getInstance(), response -> {
            // The flag drops on every response, empty and failed ones included.
            loading.setValue(false);
            KullanimlarimPostpaid answer = null;
            try {
                answer = TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, KullanimlarimPostpaid.class);
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
            }
            // An empty, unparsable or unsuccessful answer leaves the earlier usage in place and
            // publishes no error.
            if (answer != null && answer.isSuccessFull()) {
                usage.setValue(answer);
            }
        });
        request.setUrl(RequestParams.baseUrl + POSTPAID_PATH);
        request.setParams(new RequestParams().add("msisdn", msisdn));
        // The request is told not to show its own loading indicator; callers watch isLoading
        // instead.
        request.setShowLoading(false);
        request.execute();
    }
}
