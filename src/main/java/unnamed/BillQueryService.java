package unnamed;

import android.app.Activity;

import com.zenmefen.oim.models.BillInfoResponseModel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The guest's mobile bill query: the bills of a line, asked with the line's number, the owner's
 * national id and the captcha answer. GET {mobile URL}/guest/bills; the answer is a
 * {@link BillInfoResponseModel}.
 */
public final class BillQueryService {

    public static final String GUEST_BILLS_PATH = "/guest/bills";

    /** Told the bills, the server's refusal, a failure to reach it, or a message of the service. */
    public interface BillQueryCallback<T> {
        void onSuccess(T value);

        void onFailure(String displayMessage);

        void onError(Exception exception);

        void onMessage(String message);
    }

    private BillQueryService() {
    }

    public static void queryBill(Activity activity, String msisdn, String tckn, String captcha, String captchaToken,
                                 BillQueryCallback<BillInfoResponseModel> callback) {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("msisdn", msisdn));
        params.add(new FormParameter("tckn", tckn));
        params.add(new FormParameter("captcha", captcha));
        params.add(new FormParameter("captchaToken", captchaToken));

        HttpRequest request = new HttpRequest(activity, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                if (response == null) {
                    callback.onError(new IOException("no answer from " + GUEST_BILLS_PATH));
                    return;
                }
                BillInfoResponseModel result;
                try {
                    result = new JsonParser().fromJson(response, BillInfoResponseModel.class);
                } catch (RuntimeException e) {
                    callback.onError(e);
                    return;
                }
                if (result != null && result.isSuccessFull()) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(result == null ? null : result.getMessage());
                }
            }
        });
        request.setBaseUrl(MobileUrlStore.mobileUrl);
        request.setUrl(GUEST_BILLS_PATH);
        request.setMethod(HttpRequest.Method.GET);
        request.setParams(params);
        request.setShowProgress(false);
        request.setShowErrorDialog(false);
        request.execute(new Integer[0]);
    }
}
