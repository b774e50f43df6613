/*
 * Each request builds a JSON body on the calling thread from the session's user name and token
 * plus its own fields. It posts the body on AsyncTask's shared thread pool and returns a LiveData
 * that starts as LOADING and later gets one SUCCESS or ERROR through postValue. connectionInfo
 * parses the whole answer into ConnectionInfo. The two instruction calls share instruction(),
 * which reads the answer's result object. Every call makes a new LiveData and a new request;
 * nothing is cached.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the device's connection info (address and port as the services see them) for the automatic payment,
 * and gives or cancels the automatic payment instruction.
 */
public class AutoPaymentDataSource {

    /** The connection info service. */
    public static final String CONNECTION_INFO = "/moim/resources/connection/info/";
    /** Cancels the customer's automatic payment instruction. */
    public static final String CANCEL_INSTRUCTION = "/moim/resources/bill/instruction/cancel/";
    /** Gives (or updates) it by card. */
    public static final String GIVE_INSTRUCTION = "/moim/resources/bill/instruction/give/";

    /**
     * Read again for every request, so the values current at call time are the ones sent.
     */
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
            // putOpt leaves nulls out, so a null customerId sends no CustomerId key.
            body.putOpt("CustomerId", customerId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            // Runs off the main thread; a null from ApiClient.post means there is no usable
            // answer.
            JSONObject answer = ApiClient.post(CONNECTION_INFO, body);
            ConnectionInfo info = answer == null ? null : GsonProvider.get().fromJson(answer.toString(), ConnectionInfo.class);
            // ERROR with no message when there was no answer, it did not parse, or it has no
            // endpoint; only an answer with an endpoint counts as SUCCESS.
            result.postValue(info == null || info.getEndpoint() == null ? Resource.error(null, null) : Resource.success(info));
        });
        return result;
    }

    /** Cancels the instruction of the account, sent from the device's address; the answer's message on failure. */
    public LiveData<Resource<String>> cancelInstruction(String userId, String customerId, String accountId, String ipAddress, String port) {
        // Names and values are flattened into pairs, which instruction reads two at a time.
        return instruction(CANCEL_INSTRUCTION, new String[] {"UserId", userId, "CustomerId", customerId,
                "AccountId", accountId, "IpAddress", ipAddress, "Port", port});
    }

    /** Gives the instruction of the account with this card (expiry MMYY), sent from the device's address. */
    public LiveData<Resource<String>> give(String cardNumber, String expiry, String cvv, String accountId, String ipAddress, String port) {
        return instruction(GIVE_INSTRUCTION, new String[] {"CardNumber", cardNumber, "ExpireDate", expiry, "Cvv", cvv,
                "AccountId", accountId, "IpAddress", ipAddress, "Port", port});
    }

    /** Sends an instruction request (the session and these names and values): LOADING, then its outcome. */
    private LiveData<Resource<String>> instruction(String path, String[] values) {
        MutableLiveData<Resource<String>> result = new MutableLiveData<>(Resource.loading(null));
        JSONObject body = new JSONObject();
        try {
            body.putOpt("UserName", session.getUsername());
            body.putOpt("SessionId", session.getSessionToken());
            body.putOpt("ServiceNo", session.getServiceNo());
            // Even indexes are names and the next index is the value; an odd length throws
            // ArrayIndexOutOfBoundsException, and a name reused from the session fields replaces
            // that field.
            for (int i = 0; i < values.length; i += 2) {
                body.putOpt(values[i], values[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            JSONObject answer = ApiClient.post(path, body);
            JSONObject outcome = answer == null ? null : answer.optJSONObject("result");
            // Success needs a result object whose code is 100, and optInt gives 0 when the code is
            // missing. Example: {"result":{"code":100,"message":"OK"}} gives SUCCESS("OK"), code 5
            // with message "x" gives ERROR("x"), and no result object gives ERROR with a null
            // message.
            result.postValue(outcome != null && outcome.optInt("code") == 100
                    ? Resource.success(outcome.optString("message")) : Resource.error(outcome == null ? null : outcome.optString("message"), null));
        });
        return result;
    }
}
