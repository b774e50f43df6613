/*
 * Sends the guest e-bill request as form parameters: identity number, captcha answer and
 * notification type. No progress or error UI is shown. The JSON reply is parsed into a
 * BillPdfResponseModel for the callback.
 */
package unnamed;

import android.content.Context;

import com.melveren.oim.models.BillPdfResponseModel;

import java.util.ArrayList;

/**
 * Fetches a guest's e-bill PDF by identity number from /rest/misafirEFatura.
 */
public class EBillDataSource {

    public interface Callback {
        /** The reply, or null when the request failed or the reply was not understood. */
        void onResult(BillPdfResponseModel bill);
    }

    private final Context context;

    public EBillDataSource(Context context) {
        this.context = context;
    }

    public void fetchBill(String tckn, String captchaCode, String notifyKey, Callback callback) {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("tckn", tckn));
        params.add(new FormParameter("captchaCode", captchaCode));
        // A null notification type is sent as an empty value rather than left out.
        params.add(new FormParameter("bildirimTipi", notifyKey == null ? "" : notifyKey));
        // The request gets the application context, not the caller's context.
        HttpRequest request = new HttpRequest(context.getApplicationContext(), body -> {
            BillPdfResponseModel bill = null;
            // An empty body, or one Gson can't parse, gives null, so the callback gets either a
            // parsed model or null.
            if (body != null && !body.isEmpty()) {
                try {
                    bill = GsonProvider.get().fromJson(body, BillPdfResponseModel.class);
                } catch (RuntimeException e) {
                    bill = null;
                }
            }
            callback.onResult(bill);
        });
        request.setParams(params);
        request.setPath("/rest/misafirEFatura");
        request.setShowProgress(false);
        request.setShowError(false);
        request.send(HttpRequest.TYPE_DEFAULT);
    }
}
