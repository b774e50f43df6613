/*
 * Runs ApiClient.post on a background thread with the first JSON body passed to execute. Back on
 * the main thread, it closes the progress dialog, reads the answer, and either shows an error or
 * shows the bills.
 */
package unnamed;

import android.app.Dialog;
import android.os.AsyncTask;

import com.melveren.oim.faturalar.KKOdemeFragment;

import org.json.JSONObject;

/**
 * Sends a card payment and tells the card payment screen: paid, its bills are shown as paid; refused, the
 * service's reason.
 */
public class CreditCardPaymentTask extends AsyncTask<JSONObject, Void, JSONObject> {

    public static final String PAY_BY_CARD = "/moim/resources/bill/pay/card/";

    private final KKOdemeFragment fragment;
    private final Dialog progress;

    public CreditCardPaymentTask(KKOdemeFragment fragment, Dialog progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    protected JSONObject doInBackground(JSONObject... request) {
        return ApiClient.post(PAY_BY_CARD, request[0]);
    }

    @Override
    protected void onPostExecute(JSONObject answer) {
        if (progress != null) {
            progress.dismiss();
        }
        // The dialog is closed first. A fragment that is no longer added gets nothing, so no view
        // of a detached screen is touched.
        if (!fragment.isAdded()) {
            return;
        }
        JSONObject result = answer == null ? null : answer.optJSONObject("result");
        // optInt gives 0 for a missing statusCode, so a missing code fails just like any code
        // other than 200.
        if (answer == null || answer.optInt("statusCode") != 200 || result == null) {
            fragment.showError(answer == null ? ErrorMessages.GENERAL_ERROR : answer.optString("errorMessage", ErrorMessages.GENERAL_ERROR));
        } else if (result.optInt("code") != 100) {
            fragment.showError(result.optString("message", ErrorMessages.GENERAL_ERROR));
        } else {
            // The cached bills are cleared before the bills are shown, so the list is not taken
            // from the old cache.
            BillCache.getInstance().clear();
            KKOdemeFragment.showBills(fragment);
        }
    }
}
