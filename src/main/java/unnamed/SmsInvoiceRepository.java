/*
 * Builds a JSON body that lists the account numbers and sends it as a POST through the line
 * request helper. The parsed answer is then handed to the callback.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenmefen.oim.models.BaseModel;

import java.util.List;

/**
 * Moves the line's billing accounts to the SMS invoice:
 * POST BASE_URL/subscribers/{msisdn}/invoice/sms with the account numbers.
 */
public class SmsInvoiceRepository {

    public static final String SMS_INVOICE_PATH = "/invoice/sms";

    public interface Callback {
        /** The answer, or null when the service could not be reached or answered nonsense. */
        void onResult(BaseModel result);
    }

    private final Context context;

    public SmsInvoiceRepository(Context context) {
        this.context = context.getApplicationContext();
    }

    public void accept(List<String> accounts, Callback callback) {
        // The body has the shape {"accounts":["A1","A2"]}, in the list's order.
        JsonObject body = new JsonObject();
        JsonArray ids = new JsonArray();
        accounts.forEach(ids::add);
        body.add("accounts", ids);
        HttpRequest request = ServiceUrls.lineRequest(context, SMS_INVOICE_PATH, HttpRequest.Method.POST,
                response -> callback.onResult(parse(response)));
        request.setBody(body.toString());
        request.execute();
    }

    /**
     * A null response and a response Gson cannot map (it throws a runtime exception) both become
     * null, so callers see a single failure signal.
     */
    static BaseModel parse(String response) {
        try {
            return response == null ? null : GsonProvider.get().fromJson(response, BaseModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
