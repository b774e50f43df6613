package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The unpaid home-internet bills: the signed-in subscription's, or another customer's (by identification
 * number, with the captcha the user typed). Answers come on the main thread.
 */
public class createFromFontFamilyFilesResourceEntry {

    /** The unpaid bills service. */
    public static final String UNPAID_BILLS = "/moim/resources/bill/unpaid/";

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

    public createFromFontFamilyFilesResourceEntry(Context context) {
        this.session = SessionStore.get(context);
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
