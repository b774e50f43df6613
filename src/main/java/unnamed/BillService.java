/*
 * Sends the mobile bill requests and turns their JSON replies into calls on a Callback or a
 * ResponseCallback. Both bill queries end in deliver, which parses a BillInfoResponseModel and
 * picks exactly one callback method from it. payBill parses a BaseModel itself and passes on only
 * the service's message. The class keeps no state, so each call stands alone.
 */
package unnamed;

import android.content.Context;

import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.BillInfoResponseModel;
import com.zenmefen.oim.models.User;

import java.util.Map;

/**
 * Mobile bills: the signed-in line's paid and unpaid bills
 * (BASE_URL/subscribers/{msisdn}/bills), and another line's unpaid bills, asked with its owner's
 * identity number (BASE_URL/subscribers/{number}/bills/unpaid). Both answer a
 * {@link BillInfoResponseModel}; a line whose bills are kept by its company answers
 * {@link #CORPORATE_CODE}.
 */
public class BillService {

    public static final String BILLS_PATH = "/bills";
    public static final String CORPORATE_CODE = "21";
    public static final String PAY_PATH = "/bills/pay";

    /**
     * Only onSuccess and onError must be written. By default a failure goes to onException, which
     * does nothing, and a corporate refusal goes to onError.
     */
    public interface Callback {
        /** The own bills (BillInfoResponseModel) or the other line's unpaid bills (its BillInfo). */
        void onSuccess(Object result);

        /** The service refused, with its message. */
        void onError(String errorMessage);

        /** The service could not be reached or answered nonsense. */
        default void onFailure(Exception e) {
            onException(e);
        }

        default void onException(Exception e) {
        }

        default void onMessage(String message) {
        }

        /** The line's bills are kept by its company. */
        default void onCorporateError(String message) {
            onError(message);
        }
    }

    private BillService() {
    }

    public static void queryOwnBills(Context context, Callback callback) {
        // Goes through ServiceUrls.lineRequest for the signed-in line; deliver then hands
        // onSuccess the whole model.
        ServiceUrls.lineRequest(context, BILLS_PATH, HttpRequest.Method.GET,
                response -> deliver(response, callback, false)).execute();
    }

    public static void queryBills(Context context, String msisdn, String tckn, Callback callback) {
        // The queried number goes only into the URL. The headers still carry the signed-in user's
        // own number and token, and the owner's identity number is sent as tckn.
        HttpRequest request = new HttpRequest(context, response -> deliver(response, callback, true));
        request.setUrl(ServiceUrls.BASE_URL + ServiceUrls.BILL_INFO_PATH + msisdn + ServiceUrls.BILL_INFO_SUFFIX);
        User user = User.getInstance();
        request.setHeaders(ServiceUrls.createHeaders(context, user.getCustomerBean().getMsisdn(), user.getUserToken()));
        request.setParams(new RequestParams().add("tckn", tckn));
        request.setShowErrorDialog(false);
        request.execute();
    }

    /**
     * A bill paid with the payment gateway's token or the card's vault id (the older bill payment
     * screen): POST BASE_URL/subscribers/{msisdn}/bills/pay with the bill's fields; the service's
     * message goes to onSuccess or onFailure.
     */
    public static void payBill(Context context, Map<String, String> params, String msisdn, ResponseCallback callback) {
        HttpRequest request = new HttpRequest(context, new ResponseCallback() {
            @Override
            public void onResponse(String response) {
                if (response == null) {
                    return;
                }
                BaseModel model;
                // A reply that is not valid JSON is handled like a refusal: onFailure gets null
                // instead of a message.
                try {
                    model = GsonProvider.get().fromJson(response, BaseModel.class);
                } catch (RuntimeException e) {
                    model = null;
                }
                if (model != null && model.isSuccessFull()) {
                    callback.onSuccess(model.getMessage());
                } else {
                    callback.onFailure(model == null ? null : model.getMessage());
                }
            }

            @Override
            public void onConnectionError() {
                callback.onConnectionError();
            }
        });
        request.setUrl(ServiceUrls.BASE_URL + ServiceUrls.SUBSCRIBERS_PATH + msisdn + PAY_PATH);
        // The bill fields are sent as one JSON object of their names and values.
        request.setBody(GsonProvider.get().toJson(params));
        request.setMethod(HttpRequest.Method.POST);
        request.setShowErrorDialog(false);
        request.execute();
    }

    /**
     * unpaidOnly decides what onSuccess gets: true hands over only getUnpaidBill(), false the
     * whole model.
     */
    private static void deliver(String response, Callback callback, boolean unpaidOnly) {
        BillInfoResponseModel model;
        try {
            model = GsonProvider.get().fromJson(response, BillInfoResponseModel.class);
        } catch (RuntimeException e) {
            callback.onFailure(e);
            return;
        }
        // The checks run in order: no model, then success, then the corporate return code. For
        // example, a refusal with return code "21" reaches onCorporateError, while one with "5"
        // reaches onError.
        if (model == null) {
            callback.onFailure(new IllegalStateException("no answer"));
        } else if (model.isSuccessFull()) {
            callback.onSuccess(unpaidOnly ? model.getUnpaidBill() : model);
        } else if (CORPORATE_CODE.equals(model.getReturnCode())) {
            callback.onCorporateError(model.getMessage());
        } else {
            callback.onError(model.getMessage());
        }
    }
}
