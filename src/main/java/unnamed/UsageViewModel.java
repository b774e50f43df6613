/*
 * Loads the prepaid usage and the balance through HttpRequest and publishes them as LiveData for
 * the dashboard. Both loads share one request helper, which counts the requests in flight so the
 * loading flag stays true until the last one answers. A request is made only when refresh is asked
 * for or nothing is held yet. A successful prepaid answer is also written to UsageCache as raw
 * JSON and raises the refresh signal. Failed or unparsable answers leave the data as it was, and
 * only the loading flag moves.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.KullanimlarimPrepaid;
import com.zenmefen.oim.models.LiraIslemleriInformations;

/**
 * The prepaid line's usage: its minutes, data and SMS packages with what is left of them
 * (GET {@code <mobile_url>/usage/prepaid?msisdn=..}, answer {@link KullanimlarimPrepaid}, also kept in
 * {@link UsageCache}) and its TL balance (GET {@code <mobile_url>/usage/balance?msisdn=..}, answer
 * {@link LiraIslemleriInformations}). Without refresh an answer already had is shown again.
 */
public class UsageViewModel extends ViewModel {

    public static final String PREPAID_PATH = "/usage/prepaid";
    public static final String BALANCE_PATH = "/usage/balance";

    private final MutableLiveData<Boolean> shouldRefresh = new MutableLiveData<>();
    private final MutableLiveData<KullanimlarimPrepaid> prepaidData = new MutableLiveData<>();
    private final MutableLiveData<LiraIslemleriInformations> liraInfo = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final Gson gson = new Gson();
    /**
     * Number of requests sent and not yet answered; for example, two loads started together keep
     * it at 2 until both reply.
     */
    private int running;

    /** True each time the usage has come, so that the dashboard reports its state. */
    public LiveData<Boolean> getShouldRefresh() {
        return shouldRefresh;
    }

    public LiveData<KullanimlarimPrepaid> getPrepaidData() {
        return prepaidData;
    }

    public LiveData<LiraIslemleriInformations> getLiraInfo() {
        return liraInfo;
    }

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public void loadPrepaidUsage(String msisdn, boolean refresh) {
        // Setting the held value again makes observers receive it once more, so a screen that
        // calls this still gets its callback without a request.
        if (!refresh && prepaidData.getValue() != null) {
            prepaidData.setValue(prepaidData.getValue());
            return;
        }
        load(PREPAID_PATH, msisdn, response -> {
            KullanimlarimPrepaid usage = parse(response, KullanimlarimPrepaid.class);
            if (usage != null && usage.isSuccessFull()) {
                // The raw response string is cached, not the parsed object, so readers of the
                // cache parse it themselves.
                UsageCache.getInstance(AveaOIMApplication.getInstance()).setPrepaidUsages(response);
                prepaidData.setValue(usage);
                // Raised only after a successful answer; a failed one leaves it untouched.
                shouldRefresh.setValue(true);
            }
        });
    }

    public void loadLiraInfo(String msisdn, boolean refresh) {
        if (!refresh && liraInfo.getValue() != null) {
            liraInfo.setValue(liraInfo.getValue());
            return;
        }
        load(BALANCE_PATH, msisdn, response -> {
            LiraIslemleriInformations balance = parse(response, LiraIslemleriInformations.class);
            if (balance != null && balance.isSuccessFull()) {
                liraInfo.setValue(balance);
            }
        });
    }

    private void load(String path, String msisdn, ResponseCallback callback) {
        running++;
        // LiveData setValue needs the main thread, so the loads must be started from it.
        loading.setValue(true);
        HttpRequest request = new HttpRequest(AveaOIMApplication.getInstance(), response -> {
            running--;
            // With two loads running, the first answer drops running to 1 and loading stays true;
            // the second drops it to 0 and turns loading off.
            loading.setValue(running > 0);
            callback.onResponse(response);
        });
        request.setUrl(RequestParams.baseUrl + path);
        request.setParams(new RequestParams().add("msisdn", msisdn));
        request.setShowLoading(false);
        request.execute();
    }

    private <T> T parse(String response, Class<T> type) {
        try {
            // An empty or null answer gives null without parsing, and malformed JSON is logged and
            // also gives null, so callers need only the null check.
            return TextUtils.isEmpty(response) ? null : gson.fromJson(response, type);
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
