/*
 * Client for the bill delivery services. Each call builds an HttpRequest against the line-specific
 * URL or the zip code URL, sends form parameters and hands the raw reply to deliver. deliver
 * parses the reply twice, once as the common base answer to decide success and once as the
 * requested model, and then calls exactly one callback method. Changes show a progress indicator,
 * and the zip code lookup turns off the request's error dialog.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.models.InvoicePreferencesResponse;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.models.ZipCodeResponse;
import com.zenmefen.oim.models.BaseModel;

/**
 * The line's bill delivery services: BASE_URL/subscribers/{msisdn}/invoice-preferences (GET the
 * preferences, PUT a change), BASE_URL/subscribers/{msisdn}/invoice-address (PUT the printed bill's
 * address) and BASE_URL/zip-codes (the postal code of a district).
 */
public class InvoiceApi {

    static final String PREFERENCES_PATH = "/invoice-preferences";
    static final String ADDRESS_PATH = "/invoice-address";
    static final String ZIP_CODE_PATH = "/zip-codes";

    /** The answer: its model with the service's message, or the refusal's message (null: no answer). */
    public interface Callback<T> {
        void onSuccess(T model, String message);

        void onFailure(String message);
    }

    private final Context context;

    public InvoiceApi(Context context) {
        this.context = context;
    }

    public void getPreferences(Callback<InvoicePreferencesResponse> callback) {
        ServiceUrls.lineRequest(context, PREFERENCES_PATH, HttpRequest.Method.GET,
                response -> deliver(response, InvoicePreferencesResponse.class, callback)).execute();
    }

    /** Turns a delivery on or off; the e-invoice goes to the e-mail address. */
    public void update(InvoiceAction action, boolean active, String email, Callback<BaseModel> callback) {
        HttpRequest request = ServiceUrls.lineRequest(context, PREFERENCES_PATH, HttpRequest.Method.PUT,
                response -> deliver(response, BaseModel.class, callback));
        // The action is sent by its enum name and active as "true" or "false"; email is added only
        // when it is given, and the preference screen model always passes null.
        RequestParams params = new RequestParams().add("action", action.name()).add("active", String.valueOf(active));
        if (email != null) {
            params.add("email", email);
        }
        request.setParams(params);
        request.setShowProgress(true);
        request.execute();
    }

    /** Sends the printed bill to this address, or stops it (printed false). */
    public void updateAddress(boolean printed, String address, String zipCode, Callback<BaseModel> callback) {
        HttpRequest request = ServiceUrls.lineRequest(context, ADDRESS_PATH, HttpRequest.Method.PUT,
                response -> deliver(response, BaseModel.class, callback));
        request.setParams(new RequestParams().add("printed", String.valueOf(printed)).add("address", address).add("zipCode", zipCode));
        request.setShowProgress(true);
        request.execute();
    }

    public void getZipCode(String city, String district, Callback<ZipCodeResponse> callback) {
        HttpRequest request = new HttpRequest(context, response -> deliver(response, ZipCodeResponse.class, callback));
        // This is not a per-line path: the zip code list is read from the base URL directly.
        request.setUrl(RequestParams.BASE_URL + ZIP_CODE_PATH);
        request.setParams(new RequestParams().add("city", city).add("district", district));
        request.setShowErrorDialog(false);
        request.execute();
    }

    private static <T> void deliver(String response, Class<T> type, Callback<T> callback) {
        BaseModel answer;
        T model;
        try {
            // A null reply skips parsing and leaves both values null; malformed JSON is caught
            // below with the same result.
            answer = response == null ? null : new Gson().fromJson(response, BaseModel.class);
            model = response == null ? null : new Gson().fromJson(response, type);
        } catch (RuntimeException e) {
            answer = null;
            model = null;
        }
        // No answer, unparseable JSON and a reply without a return code all reach onFailure with a
        // null message, which the preference screen model replaces with a generic error.
        if (answer == null || answer.getReturnCode() == null) {
            callback.onFailure(null);
        } else if (answer.isSuccessFull()) {
            callback.onSuccess(model, answer.getMessage());
        } else {
            callback.onFailure(answer.getMessage());
        }
    }
}
