/*
 * Posts one JSON request to the payment status path on a background thread. Back on the main
 * thread it closes the progress dialog, if one was given, and writes the reply, or "null" when
 * there is none, to the debug log.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

/** Sends a payment state request; the screen has already told the user, so the answer is only logged. */
public class PaymentStatusTask extends AsyncTask<JSONObject, Void, JSONObject> {

    public static final String PAYMENT_STATUS = "/moim/resources/bill/pay/status/";

    private final Fragment fragment;
    private final Dialog progress;

    public PaymentStatusTask(Fragment fragment, Dialog progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    protected JSONObject doInBackground(JSONObject... request) {
        // Only the first vararg is sent, so execute must be given at least one object.
        return ApiClient.post(PAYMENT_STATUS, request[0]);
    }

    @Override
    protected void onPostExecute(JSONObject answer) {
        if (progress != null) {
            progress.dismiss();
        }
        // String.valueOf turns a null reply into the text "null" instead of throwing.
        android.util.Log.d("PaymentStatus", String.valueOf(answer));
    }
}
