package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

/** Reads the device's connection info (address and port as the services see them) for the automatic payment. */
public class AutoPaymentDataSource {

    /** The connection info service. */
    public static final String CONNECTION_INFO = "/moim/resources/connection/info/";
    /** Cancels the customer's automatic payment instruction. */
    public static final String CANCEL_INSTRUCTION = "/moim/resources/bill/instruction/cancel/";

    private final SessionStore session;

    public AutoPaymentDataSource(Context context) {
        this.session = SessionStore.get(context);
    }

    public LiveData<Resource<ConnectionInfo>> connectionInfo(String customerId) {
        MutableLiveData<Resource<ConnectionInfo>> result = new MutableLiveData<>(Resource.loading(null));
        JSONObject body = new JSONObject();
        try {
            body.putOpt("UserName", session.getUsername());
            body.putOpt("SessionId", session.getSessionToken());
            body.putOpt("CustomerId", customerId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            JSONObject answer = ApiClient.post(CONNECTION_INFO, body);
            ConnectionInfo info = answer == null ? null : GsonProvider.get().fromJson(answer.toString(), ConnectionInfo.class);
            result.postValue(info == null || info.getEndpoint() == null ? Resource.error(null, null) : Resource.success(info));
        });
        return result;
    }

    /** Cancels the instruction of the account, sent from the device's address; the answer's message on failure. */
    public LiveData<Resource<String>> cancel(String userId, String customerId, String accountId, String ipAddress, String port) {
        MutableLiveData<Resource<String>> result = new MutableLiveData<>(Resource.loading(null));
        JSONObject body = new JSONObject();
        try {
            body.putOpt("UserName", session.getUsername());
            body.putOpt("SessionId", session.getSessionToken());
            body.putOpt("UserId", userId);
            body.putOpt("CustomerId", customerId);
            body.putOpt("AccountId", accountId);
            body.putOpt("IpAddress", ipAddress);
            body.putOpt("Port", port);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            JSONObject answer = ApiClient.post(CANCEL_INSTRUCTION, body);
            JSONObject outcome = answer == null ? null : answer.optJSONObject("result");
            result.postValue(outcome != null && outcome.optInt("code") == 100
                    ? Resource.success(outcome.optString("message")) : Resource.error(outcome == null ? null : outcome.optString("message"), null));
        });
        return result;
    }
}
