/*
 * Each service method builds one HttpRequest through ServiceUrls.lineRequest, executes it at once
 * and hands the callback the body as read by parse, or null. The document download instead writes
 * the received bytes to a fixed cache file and hands over that file, or null.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrderResponse;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.PrepaidOrderResultResponse;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.TlOrderResponse;

import java.io.File;

/**
 * The services the prepaid payment order screens use: the line's orders
 * (BASE_URL/subscribers/{msisdn}/payment-orders/prepaid), giving or cancelling one (POST
 * .../prepaid/{orderId}), the TL order's offer and giving it (.../prepaid/tl), and an order's
 * document (a PDF) saved to the cache.
 */
public class PaymentOrderActivityModule {

    public static final String PREPAID_ORDERS_PATH = "/payment-orders/prepaid";
    public static final String TL_ORDER_PATH = "/payment-orders/prepaid/tl";

    public interface Callback<T> {
        /** The answer, or null when the service could not be reached or answered nonsense. */
        void onResult(T result);
    }

    private final Context context;

    public PaymentOrderActivityModule(Context context) {
        // The application context is kept so that the module does not hold on to the screen that
        // created it.
        this.context = context.getApplicationContext();
    }

    public void loadOrders(Callback<PrepaidOrderResponse> callback) {
        // The request is built and executed in one expression, and nothing is returned that could
        // cancel it.
        ServiceUrls.lineRequest(context, PREPAID_ORDERS_PATH, HttpRequest.Method.GET,
                response -> callback.onResult(parse(response, PrepaidOrderResponse.class))).execute();
    }

    /** give: true gives the order (in place of the order replaced, if not null), false cancels it. */
    public void changeOrder(String orderId, boolean give, String replaced, Callback<PrepaidOrderResultResponse> callback) {
        JsonObject body = new JsonObject();
        // The "action" value decides between giving and cancelling the order; "replaces" may be
        // null when no order is replaced.
        body.addProperty("action", give ? "give" : "cancel");
        body.addProperty("replaces", replaced);
        // The order id is appended as a path segment, so id 42 posts to PREPAID_ORDERS_PATH +
        // "/42".
        HttpRequest request = ServiceUrls.lineRequest(context, PREPAID_ORDERS_PATH + "/" + orderId, HttpRequest.Method.POST,
                response -> callback.onResult(parse(response, PrepaidOrderResultResponse.class)));
        request.setBody(body.toString());
        request.execute();
    }

    public void loadTlOrder(Callback<TlOrderResponse> callback) {
        ServiceUrls.lineRequest(context, TL_ORDER_PATH, HttpRequest.Method.GET,
                response -> callback.onResult(parse(response, TlOrderResponse.class))).execute();
    }

    public void giveTlOrder(JsonObject order, Callback<PrepaidOrderResultResponse> callback) {
        HttpRequest request = ServiceUrls.lineRequest(context, TL_ORDER_PATH, HttpRequest.Method.POST,
                response -> callback.onResult(parse(response, PrepaidOrderResultResponse.class)));
        // The caller's JSON object is sent as the body without changes.
        request.setBody(order.toString());
        request.execute();
    }

    /** The document at the address, saved as the cache's payment-order.pdf (null when it could not be had). */
    public void downloadDocument(String url, Callback<File> callback) {
        FileDownloadTask task = new FileDownloadTask(context, bytes -> {
            // The same name is used every time, so each download overwrites the previous document.
            File file = new File(context.getCacheDir(), "payment-order.pdf");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                out.write(bytes);
                // The callback runs only after the bytes were written; a write failure is logged
                // and reported as null.
                callback.onResult(file);
            } catch (java.io.IOException e) {
                ErrorLogger.log(e);
                callback.onResult(null);
            }
        });
        task.setUrl(url);
        // A failed download also ends in null, so the callback must handle null in every case.
        task.setFailureListener(() -> callback.onResult(null));
        task.execute();
    }

    /**
     * Shared by every service call here: a null response, or one Gson cannot read as the type,
     * gives null instead of an exception.
     */
    static <T extends BaseModel> T parse(String response, Class<T> type) {
        try {
            return response == null ? null : GsonProvider.get().fromJson(response, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
