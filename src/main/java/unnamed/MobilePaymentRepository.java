/*
 * Wraps the mobile payment endpoints. Each call builds a request through ServiceUrls.lineRequest,
 * runs it and hands the answer to a Callback. Settings answers are parsed with Gson, and a null
 * response or a parse failure reaches the callback as null. Payment answers are wrapped in
 * MobilOdeme. Only the application context is kept, so a repository does not hold a screen.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.MobilOdeme;
import com.zenmefen.oim.models.MobilePaymentServiceItem;
import com.zenmefen.oim.models.MobilePaymentServices;

/**
 * The line's mobile payment settings: GET BASE_URL/subscribers/{msisdn}/mobile-payment (status,
 * service categories, limits), POST the same to change them; and the payments charged in a period
 * (GET .../mobile-payment/transactions?period=yyyyMM&operator=...).
 */
public class MobilePaymentRepository {

    public static final String MOBILE_PAYMENT_PATH = "/mobile-payment";
    public static final String TRANSACTIONS_PATH = "/mobile-payment/transactions";

    /** The settings' answer. */
    public static class Settings extends BaseModel {
        @SerializedName("services")
        public MobilePaymentServices services;
        @SerializedName("limits")
        public Limits limits;
    }

    public static class Limits {
        @SerializedName("monthlyLimit")
        public String monthlyLimit;
        @SerializedName("remaining")
        public String remaining;
    }

    public interface Callback<T> {
        /** The answer, or null when the service could not be reached or answered nonsense. */
        void onResult(T result);
    }

    private final Context context;

    public MobilePaymentRepository(Context context) {
        // The application context is taken in place of the given one, so a pending request never
        // keeps an activity alive.
        this.context = context.getApplicationContext();
    }

    public void load(Callback<Settings> callback) {
        ServiceUrls.lineRequest(context, MOBILE_PAYMENT_PATH, HttpRequest.Method.GET,
                response -> callback.onResult(parse(response))).execute();
    }

    /** Saves the status and the open categories; the answer carries the settings as saved. */
    public void save(MobilePaymentServices services, Callback<Settings> callback) {
        // The body holds the service flag and the ids of the open categories only; closed
        // categories are simply left out. Example: service on with items A open, B closed and C
        // open gives {"serviceActive":true,"activeCategories":[A's id, C's id]}.
        JsonObject body = new JsonObject();
        body.addProperty("serviceActive", services.isServiceActive());
        JsonArray open = new JsonArray();
        for (MobilePaymentServiceItem item : services.getServiceItems()) {
            if (item.isActive()) {
                open.add(item.getId());
            }
        }
        body.add("activeCategories", open);
        // The body is set after the request is built and before execute, so it goes out with the
        // POST.
        HttpRequest request = ServiceUrls.lineRequest(context, MOBILE_PAYMENT_PATH, HttpRequest.Method.POST,
                response -> callback.onResult(parse(response)));
        request.setBody(body.toString());
        request.execute();
    }

    public void loadPayments(String period, String operator, Callback<MobilOdeme> callback) {
        HttpRequest request = ServiceUrls.lineRequest(context, TRANSACTIONS_PATH, HttpRequest.Method.GET,
                response -> callback.onResult(response == null ? null : new MobilOdeme(response)));
        // Period and operator are sent as query parameters exactly as passed, with no checking
        // here.
        request.setParams(new RequestParams().add("period", period).add("operator", operator));
        request.execute();
    }

    private static Settings parse(String response) {
        // Gson parse failures are RuntimeExceptions, such as JsonSyntaxException, so a malformed
        // answer becomes null, the same as no answer.
        try {
            return response == null ? null : GsonProvider.get().fromJson(response, Settings.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
