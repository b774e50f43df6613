package unnamed;

import android.content.Context;

import com.tt.ohm.utils.LandLineClient;

import java.util.ArrayList;

/**
 * Home-phone bill queries: the logged-in user's unpaid bills, and a guest's unpaid and legal
 * follow-up bills by identity number and captcha.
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

    public Context getContext() {
        return context;
    }

    /** /rest/odenmemisFaturaSorgulaByTckn for the given line: {"success", "description", "bills": [...]}. */
    public void fetchOwnBills(String billOperation, String msisdn, String customerId, BillCallback callback) {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("islemTipi", billOperation));
        params.add(new FormParameter("msisdn", msisdn));
        params.add(new FormParameter("musteriNo", customerId));
        LandLineClient.post("/rest/odenmemisFaturaSorgulaByTckn", params, callback::onResult);
    }

    /**
     * /rest/misafirOdenmemisFaturaSorgula: {"success", "description", "billName", "bills": [...],
     * "legalBillName", "legalBills": [...]}.
     */
    public void fetchGuestBills(String tckn, String captchaCode, BillCallback callback) {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("tckn", tckn));
        params.add(new FormParameter("captchaCode", captchaCode));
        LandLineClient.post("/rest/misafirOdenmemisFaturaSorgula", params, callback::onResult);
    }

    /** The user's own unpaid bills of a line. */
    public static void fetchBills(String msisdn, BillCallback callback) {
        new BillRepository(null).fetchOwnBills(BillPaymentType.MY_OWN_BILL_PAYMENT.getBillOperation(), msisdn, "", callback);
    }
}
