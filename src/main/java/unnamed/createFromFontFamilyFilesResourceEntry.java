package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The unpaid home-internet bills: the signed-in subscription's, or another customer's (by identification
 * number, with the captcha the user typed). Answers come on the main thread. Also the automatic payment
 * instruction given by card, with the device's address.
 */
public class createFromFontFamilyFilesResourceEntry {

    /** The unpaid bills service. */
    public static final String UNPAID_BILLS = "/moim/resources/bill/unpaid/";
    /** Gives (or updates) the automatic payment instruction by card. */
    public static final String GIVE_INSTRUCTION = "/moim/resources/bill/instruction/give/";

    public interface Callback {
        void onBills(List<BillItem> bills);

        void onError(String message);
    }

    static class Answer {
        @SerializedName("statusCode")
        int statusCode;
        @SerializedName("errorMessage")
        String errorMessage;
        @SerializedName("result")
        Result result;
    }

    static class Result {
        @SerializedName("code")
        int code;
        @SerializedName("message")
        String message;
        @SerializedName("bills")
        List<BillItem> bills;
    }

    private final SessionStore session;
    private final AutoPaymentDataSource autoPayment;

    public createFromFontFamilyFilesResourceEntry(Context context) {
        this.session = SessionStore.get(context);
        this.autoPayment = new AutoPaymentDataSource(context);
    }

    /** The address the device reaches the services from. */
    public LiveData<Resource<ConnectionInfo>> connectionInfo() {
        return autoPayment.connectionInfo(null);
    }

    /** Gives the instruction of the account with this card (expiry MMYY), sent from the device's address. */
    public LiveData<navigationBars.Result<navigationBars.Outcome>> giveInstruction(String cardNumber, String expiry, String cvv,
                                                                                  String accountId, String ipAddress, String port) {
        MutableLiveData<navigationBars.Result<navigationBars.Outcome>> result =
                new MutableLiveData<>(new navigationBars.Result<>(Status.LOADING, null, null));
        JSONObject body = new JSONObject();
        try {
            body.putOpt("UserName", session.getUsername());
            body.putOpt("SessionId", session.getSessionToken());
            body.putOpt("ServiceNo", session.getServiceNo());
            body.putOpt("CardNumber", cardNumber);
            body.putOpt("ExpireDate", expiry);
            body.putOpt("Cvv", cvv);
            body.putOpt("AccountId", accountId);
            body.putOpt("IpAddress", ipAddress);
            body.putOpt("Port", port);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            JSONObject answer = ApiClient.post(GIVE_INSTRUCTION, body);
            JSONObject outcome = answer == null ? null : answer.optJSONObject("result");
            result.postValue(outcome == null ? new navigationBars.Result<>(Status.ERROR, null, null)
                    : new navigationBars.Result<>(Status.SUCCESS, new navigationBars.Outcome(outcome.optInt("code") == 100,
                    outcome.optString("message")), null));
        });
        return result;
    }

    public void unpaidBills(String customerId, String captcha, Callback callback) {
        JSONObject body = new JSONObject();
        try {
            body.putOpt("UserName", session.getUsername());
            body.putOpt("SessionId", session.getSessionToken());
            body.putOpt("ServiceNo", session.getServiceNo());
            body.putOpt("CustomerId", customerId);
            body.putOpt("Captcha", captcha);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                return ApiClient.post(UNPAID_BILLS, body);
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                Answer answer = json == null ? null : GsonProvider.get().fromJson(json.toString(), Answer.class);
                if (answer == null) {
                    callback.onError(ErrorMessages.GENERAL_ERROR);
                } else if (answer.statusCode != 200) {
                    callback.onError(answer.errorMessage);
                } else if (answer.result.code != 100) {
                    callback.onError(answer.result.message);
                } else {
                    callback.onBills(answer.result.bills == null ? new ArrayList<>() : answer.result.bills);
                }
            }
        }.execute();
    }
}
