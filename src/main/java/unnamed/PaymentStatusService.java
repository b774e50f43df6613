/*
 * Holds static helpers only. checkStatus posts a JSON body, adding the line headers when a user is
 * logged in, and passes the reply to deliver, which sorts it into one of four callback methods.
 * logPaymentError posts its body without those headers and discards the reply. shouldLogError
 * decides from a page's result code whether to log it.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.Secure3dSecureStatusModel;
import com.zenmefen.oim.models.User;

/**
 * The start of a card payment at the gateway: POST BASE_URL/payments/3d/status tells whether the
 * payment goes through 3-D Secure and how it is identified; the payment page's failures are logged
 * to BASE_URL/payments/log.
 */
public final class PaymentStatusService {

    public static final String STATUS_PATH = "/payments/3d/status";
    public static final String LOG_PATH = "/payments/log";
    /** Codes of a refusal that ends the session. */
    static final String[] SESSION_CODES = {"7777", "7788"};

    private PaymentStatusService() {
    }

    /**
     * type: what is bought ("t": TL), operation: the kind of payment ("reload"); a guest pays for
     * any number.
     */
    public static void checkStatus(Context context, String msisdn, String type, String operation, boolean guest,
                                   RequestCallback<Secure3dSecureStatusModel> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("msisdn", msisdn);
        body.addProperty("type", type);
        body.addProperty("operation", operation);
        body.addProperty("guest", guest);
        HttpRequest request = new HttpRequest(context,
                response -> deliver(response, Secure3dSecureStatusModel.class, callback));
        // The full URL is built from RequestParams.baseUrl each time the method is called.
        request.setUrl(RequestParams.baseUrl + STATUS_PATH);
        addLineHeaders(context, request);
        request.setBody(body.toString());
        request.setMethod(HttpRequest.Method.POST);
        // The request shows no error dialog, so only the callback reports the outcome.
        request.setShowErrorDialog(false);
        request.execute();
    }

    /** A payment page that ended in an error (not a cancel) is logged. */
    public static boolean shouldLogError(int resultCode) {
        // Every result code except the cancel status gives true.
        return resultCode != ResultCode.CANCELED.getStatus();
    }

    public static void logPaymentError(Context context, String trackId, String status, String description, String msisdn) {
        JsonObject body = new JsonObject();
        body.addProperty("trackId", trackId);
        body.addProperty("status", status);
        body.addProperty("description", description);
        body.addProperty("msisdn", msisdn);
        // The handler is empty: the reply is discarded, and the request is also set silent.
        HttpRequest request = new HttpRequest(context, response -> {
        });
        request.setUrl(RequestParams.baseUrl + LOG_PATH);
        request.setBody(body.toString());
        request.setMethod(HttpRequest.Method.POST);
        request.setSilent(true);
        request.execute();
    }

    /**
     * Headers are added only when a user is logged in and has a customer bean; otherwise the
     * request goes out without them.
     */
    static void addLineHeaders(Context context, HttpRequest request) {
        User user = User.getInstance();
        if (AveaOIMApplication.getInstance().isUserLoggedIn() && user != null && user.getCustomerBean() != null) {
            request.setHeaders(ServiceUrls.createHeaders(context, user.getCustomerBean().getMsisdn(), user.getUserToken()));
        }
    }

    /** Hands a gateway answer to the callback: the model, the refusal or nothing usable. */
    static <T extends BaseModel> void deliver(String response, Class<T> type, RequestCallback<T> callback) {
        T model;
        try {
            // A null response and a Gson parse failure both leave the model null and lead to
            // onNoData.
            model = response == null ? null : GsonProvider.get().fromJson(response, type);
        } catch (RuntimeException e) {
            model = null;
        }
        // The checks run in order: no model gives onNoData, success gives onSuccess, a session
        // code gives onFailure, and anything else gives onError. For example, a refusal with
        // return code "7777" reaches onFailure with the model's message.
        if (model == null) {
            callback.onNoData();
        } else if (model.isSuccessFull()) {
            callback.onSuccess(model);
        } else if (java.util.Arrays.asList(SESSION_CODES).contains(model.getReturnCode())) {
            callback.onFailure(model.getMessage());
        } else {
            callback.onError(model.getMessage());
        }
    }
}
