/*
 * Calls the postpaid payment order services for the signed-in line. loadOrders GETs the orders.
 * saveOrder and cancelOrder POST a JSON body through the shared post helper. Every answer is
 * parsed by PaymentOrderActivityModule.parse and handed to the caller's Callback, whose result may
 * be null.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.models.BaseModel;

import java.util.List;

/**
 * The postpaid payment order services: the line's bill payment order
 * (BASE_URL/subscribers/{msisdn}/payment-orders/postpaid), giving or changing its card (POST the
 * same) and cancelling it (POST .../postpaid/cancel).
 */
public class PostpaidOrderModule {

    /**
     * The save POST uses this path too; cancel adds "/cancel" to it.
     */
    public static final String POSTPAID_ORDERS_PATH = "/payment-orders/postpaid";

    /** The orders' answer: a title and one entry per line. */
    public static class Orders extends BaseModel {
        @SerializedName("title")
        public String title;
        @SerializedName("orders")
        public List<Order> orders;
    }

    /** A line's bill with its payment order, if it has one (orderId, stan and the card's details). */
    public static class Order {
        @SerializedName("msisdn")
        public String msisdn;
        @SerializedName("name")
        public String name;
        @SerializedName("description")
        public String description;
        @SerializedName("amount")
        public String amount;
        @SerializedName("orderId")
        public String orderId;
        @SerializedName("stan")
        public String stan;
        @SerializedName("cardNo")
        public String cardNo;
        @SerializedName("expDate")
        public String expDate;
        @SerializedName("bankCode")
        public String bankCode;

        /**
         * A line counts as having an order exactly when the server sent an orderId; the adapter
         * and the router both decide by this.
         */
        public boolean hasOrder() {
            return orderId != null;
        }
    }

    public interface Callback<T> {
        /** The answer, or null when the service could not be reached or answered nonsense. */
        void onResult(T result);
    }

    public void loadOrders(Context context, Callback<Orders> callback) {
        ServiceUrls.lineRequest(context, POSTPAID_ORDERS_PATH, HttpRequest.Method.GET,
                response -> callback.onResult(PaymentOrderActivityModule.parse(response, Orders.class))).execute();
    }

    /** Gives the order (orderId null) or puts the card on the given order. */
    public void saveOrder(Context context, String orderId, String stan, String cardNumber, String expiryDate, String cvv,
                          Callback<BaseModel> callback) {
        JsonObject body = new JsonObject();
        // orderId is sent as given, null included, since a null orderId means a new order is
        // given.
        body.addProperty("orderId", orderId);
        body.addProperty("stan", stan);
        body.addProperty("cardNumber", cardNumber);
        body.addProperty("expiryDate", expiryDate);
        body.addProperty("cvv", cvv);
        post(context, POSTPAID_ORDERS_PATH, body, callback);
    }

    public void cancelOrder(Context context, String orderId, String stan, Callback<BaseModel> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("orderId", orderId);
        body.addProperty("stan", stan);
        post(context, POSTPAID_ORDERS_PATH + "/cancel", body, callback);
    }

    /**
     * The JSON is sent as the request body, not as parameters, and the request is started at once.
     */
    private static void post(Context context, String path, JsonObject body, Callback<BaseModel> callback) {
        HttpRequest request = ServiceUrls.lineRequest(context, path, HttpRequest.Method.POST,
                response -> callback.onResult(PaymentOrderActivityModule.parse(response, BaseModel.class)));
        request.setBody(body.toString());
        request.execute();
    }
}
