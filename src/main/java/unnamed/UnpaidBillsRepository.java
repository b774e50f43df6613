/*
 * Fetches unpaid bills by posting the session's user name, session token and service number, plus
 * a customer id and captcha, to UNPAID_BILLS on a background task. It then decodes the answer on
 * the main thread and reports either the bill list or one message through a Callback. Two adapters
 * sit on top: ScreenCallback for fragments with a progress view, and the LiveData overload for
 * view models. The repository also exposes an AutoPaymentDataSource built from the same context.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.melveren.oim.BaseFragment;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The unpaid home-internet bills: the signed-in subscription's, or another customer's (by identification
 * number, with the captcha the user typed). Answers come on the main thread. Also the device's address,
 * for the automatic payment instruction.
 */
public class UnpaidBillsRepository {

    /** The unpaid bills service. */
    public static final String UNPAID_BILLS = "/moim/resources/bill/unpaid/";

    /**
     * Exactly one of the two methods is called per request, on the main thread.
     */
    public interface Callback {
        void onBills(List<BillItem> bills);

        void onError(String message);
    }

    /** A screen's answer: its progress view hidden, the service's message shown, the bills as bills to pay. */
    public abstract static class ScreenCallback implements Callback {
        private final BaseFragment screen;
        private final View progress;

        public ScreenCallback(BaseFragment screen, View progress) {
            this.screen = screen;
            this.progress = progress;
        }

        public abstract void onPayable(ArrayList<Bill> bills);

        @Override
        public void onBills(List<BillItem> bills) {
            progress.setVisibility(View.GONE);
            onPayable(Bill.of(bills));
        }

        @Override
        public void onError(String message) {
            progress.setVisibility(View.GONE);
            screen.showMessage(message);
        }
    }

    /**
     * Gson model of the answer: a transport status in statusCode, then the service's own code,
     * message and bills inside result.
     */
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
    /** The automatic payment instruction's requests. */
    final AutoPaymentDataSource autoPayment;

    public UnpaidBillsRepository(Context context) {
        this.session = SessionStore.get(context);
        this.autoPayment = new AutoPaymentDataSource(context);
    }

    /** The same, told to a model: the bills found, or the service's message. */
    public void unpaidBills(String customerId, String captcha, MutableLiveData<List<BillItem>> bills,
                            MutableLiveData<Event<String>> messages) {
        // Wraps the two LiveData in a Callback. setValue works here because the answers arrive in
        // onPostExecute, on the main thread.
        unpaidBills(customerId, captcha, new Callback() {
            @Override
            public void onBills(List<BillItem> list) {
                bills.setValue(list);
            }

            @Override
            public void onError(String message) {
                messages.setValue(new Event<>(message));
            }
        });
    }

    public void unpaidBills(String customerId, String captcha, Callback callback) {
        JSONObject body = new JSONObject();
        try {
            // putOpt leaves out a key whose value is null, so a missing customer id, captcha or
            // session value is simply not sent.
            body.putOpt("UserName", session.getUsername());
            body.putOpt("SessionId", session.getSessionToken());
            body.putOpt("ServiceNo", session.getServiceNo());
            body.putOpt("CustomerId", customerId);
            body.putOpt("Captcha", captcha);
        } catch (JSONException e) {
            // A JSONException is turned into an unchecked IllegalStateException, so callers need
            // not handle it.
            throw new IllegalStateException(e);
        }
        // execute runs on AsyncTask's shared serial executor, so this request waits behind other
        // tasks started the same way.
        new AsyncTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Void... voids) {
                return ApiClient.post(UNPAID_BILLS, body);
            }

            @Override
            protected void onPostExecute(JSONObject json) {
                Answer answer = json == null ? null : GsonProvider.get().fromJson(json.toString(), Answer.class);
                // Worked: no answer gives GENERAL_ERROR, and statusCode 500 gives errorMessage.
                // statusCode 200 with code 101 gives result.message. statusCode 200 with code 100
                // gives the bills, or an empty list when "bills" is absent.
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
