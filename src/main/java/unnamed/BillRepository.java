/*
 * Builds the form parameters for the two home-phone bill queries and posts them through one shared
 * request path, handing the raw reply body straight back to the caller's BillCallback. Both
 * queries go through send, which fixes the request's context, path, parameters and silent mode
 * before sending. The callback gets whatever body the request produces, and parsing it is left to
 * the caller.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Home-phone bill queries: the logged-in user's unpaid bills, and a guest's unpaid and legal
 * follow-up bills by identity number and captcha. The requests run without dialogs; the screens
 * show progress and errors themselves.
 */
public class BillRepository {

    public interface BillCallback {
        /** The reply body, or null when the request failed. */
        void onResult(String body);
    }

    private final Context context;

    public BillRepository(Context context) {
        this.context = context;
    }

    /**
     * Binds the request to the application context rather than the one passed in, and switches off
     * the request's own progress and error display, so showing either is left to whoever handles
     * the callback.
     */
    private void send(String path, ArrayList<FormParameter> params, BillCallback callback) {
        HttpRequest request = new HttpRequest(context.getApplicationContext(), callback::onResult);
        request.setParams(params);
        request.setPath(path);
        request.setShowProgress(false);
        request.setShowError(false);
        request.send(HttpRequest.TYPE_DEFAULT);
    }

    /** /rest/odenmemisFaturaSorgulaByTckn for the given line: {"success", "description", "bills": [...]}. */
    public void fetchOwnBills(String billOperation, String msisdn, String customerId, BillCallback callback) {
        // The parameters go out as tckn, phoneNumber and billOperation; the customerId argument is
        // the value sent under tckn.
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("tckn", customerId));
        params.add(new FormParameter("phoneNumber", msisdn));
        params.add(new FormParameter("billOperation", billOperation));
        send("/rest/odenmemisFaturaSorgulaByTckn", params, callback);
    }

    /**
     * /rest/misafirOdenmemisFaturaSorgula: {"success", "description", "billName", "bills": [...],
     * "legalBillName", "legalBills": [...]}.
     */
    public void fetchGuestBills(String tckn, String captchaCode, BillCallback callback) {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("tckn", tckn));
        params.add(new FormParameter("captchaCode", captchaCode));
        send("/rest/misafirOdenmemisFaturaSorgula", params, callback);
    }
}
