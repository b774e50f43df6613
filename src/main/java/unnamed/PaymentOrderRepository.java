/*
 * Each public method picks a path and builds its request params, then calls send. send parses the
 * reply and either passes the JSON to a method-specific success handler or hands a failure message
 * to the callback. The success handler turns the JSON into the callback's result type.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home-phone bills and payment orders (automatic payment instructions) on the land-line
 * service. Each call answers its callback on the main thread with the result, or with the
 * message to show when the service refused it (null result).
 */
public class PaymentOrderRepository {

    /** Result of a call: the value, or null and the message to show. */
    public interface Callback<T> {
        void onResult(T result, String message);
    }

    private final Context context;
    private final Gson gson = new Gson();

    public PaymentOrderRepository(Context context) {
        this.context = context;
    }

    /**
     * Unpaid bills of the given T.C. identity number: the user's own (billOperation "0",
     * /rest/odenmemisFaturaSorgulaByTckn) or someone else's ("1", /rest/baskasiFaturaSorgulaByTckn).
     */
    public void getUnpaidBills(String billOperation, String tckn, Callback<List<BillItem>> callback) {
        // Any billOperation other than the others' key, null included, asks for the user's own
        // unpaid bills.
        String path = BillPaymentType.OTHERS_BILL_PAYMENT.getBillOperation().equals(billOperation)
                ? "/rest/baskasiFaturaSorgulaByTckn" : "/rest/odenmemisFaturaSorgulaByTckn";
        send(path, RequestParams.unpaidBillsFor(tckn, billOperation), json -> {
            JSONArray bills = json.optJSONArray("bills");
            // A missing "bills" array gives an empty list, not null. A Gson parse error thrown
            // here is caught by send and reported as the technical fault message.
            List<BillItem> list = bills == null ? new ArrayList<>()
                    : gson.fromJson(bills.toString(), new TypeToken<List<BillItem>>() { }.getType());
            callback.onResult(list, null);
        }, callback);
    }

    /** /rest/talimatSorgu: the line's payment order state ({"code", "description", ...}). */
    public void queryPaymentOrder(String serviceNo, Callback<JSONObject> callback) {
        // A successful reply without a "data" object reaches the callback as a null result with a
        // null message.
        send("/rest/talimatSorgu", RequestParams.buildInstructionQuery(serviceNo),
                json -> callback.onResult(json.optJSONObject("data"), null), callback);
    }

    /** /rest/talimatVer or /rest/talimatGuncelle: gives or changes the line's payment order. */
    public void savePaymentOrder(boolean update, String serviceNo, String subscriberType, String cardNumber,
                                 String expiryDate, String cvv, Callback<String> callback) {
        send(update ? "/rest/talimatGuncelle" : "/rest/talimatVer",
                RequestParams.forPaymentOrder(serviceNo, subscriberType, cardNumber, expiryDate, cvv),
                json -> callback.onResult(description(json), null), callback);
    }

    /**
     * A handler may throw; send catches the exception and turns it into the technical fault
     * message.
     */
    private interface Success {
        void onSuccess(JSONObject json) throws Exception;
    }

    /**
     * Outcomes are checked in order. No response gives the technical fault string. A reply whose
     * "success" is false or missing gives the reply's description. A parse error or handler
     * exception gives the technical fault string again.
     */
    private void send(String path, List<FormParameter> params, Success success, Callback<?> callback) {
        HttpRequest request = new HttpRequest(context, response -> {
            if (response == null) {
                callback.onResult(null, context.getString(com.obvevex.AveaOIM.R.string.teknik_ariza));
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                if (json.optBoolean("success")) {
                    success.onSuccess(json);
                } else {
                    callback.onResult(null, description(json));
                }
            } catch (Exception e) {
                callback.onResult(null, context.getString(com.obvevex.AveaOIM.R.string.teknik_ariza));
            }
        });
        request.setParams(params);
        request.setPath(path);
        // No progress is shown here; the view models track loading themselves.
        request.setShowProgress(false);
        request.send(HttpRequest.TYPE_DEFAULT);
    }

    /** The reply's message: "description", or "data.description". */
    static String description(JSONObject json) {
        // optString with a null fallback returns null when the key is absent, and an empty
        // top-level text also falls back to data. For example,
        // {"description":"","data":{"description":"X"}} gives "X".
        String text = json.optString("description", null);
        JSONObject data = json.optJSONObject("data");
        if ((text == null || text.isEmpty()) && data != null) {
            text = data.optString("description", null);
        }
        return text;
    }
}
