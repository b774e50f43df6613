/*
 * Sends form requests to the digital package services. Every call adds the signed-in line's msisdn
 * first, then the caller's name/value pairs. The JSON reply reaches the callback parsed as the
 * requested type, but as null when the reply is empty or can't be parsed, so callers must handle a
 * null answer. message turns such an answer into text for the user.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in line's digital package services: each request names the line, runs in the
 * background, and hands its answer parsed (null when it can't be had).
 */
public class DigitalPackagesRepository {

    public static final String PACKAGES_PATH = "/digital/packages";
    public static final String PRODUCTS_PATH = "/digital/products";
    public static final String PURCHASE_PATH = "/digital/purchase";
    public static final String MUUD_PATH = "/digital/muud";

    /** Hears the parsed answer. */
    public interface Callback<T> {
        void onAnswer(T answer);
    }

    private final Gson gson = new Gson();

    public <T> void get(String path, Class<T> type, Callback<T> callback, String... namesAndValues) {
        send(HttpRequest.Method.GET, path, type, callback, namesAndValues);
    }

    public <T> void post(String path, Class<T> type, Callback<T> callback, String... namesAndValues) {
        send(HttpRequest.Method.POST, path, type, callback, namesAndValues);
    }

    private <T> void send(HttpRequest.Method method, String path, Class<T> type, Callback<T> callback,
                          String... namesAndValues) {
        List<FormParameter> params = new ArrayList<>();
        User user = User.getInstance();
        // With no user or customer loaded, the msisdn parameter is still sent, with a null value.
        params.add(new FormParameter("msisdn", user == null || user.getCustomerBean() == null ? null
                : user.getCustomerBean().getMsisdn()));
        // Reads the pairs two at a time, and a trailing name with no value is dropped: ("a", "1",
        // "b") sends only a=1.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.add(new FormParameter(namesAndValues[i], namesAndValues[i + 1]));
        }
        HttpRequest request = new HttpRequest(AveaOIMApplication.getInstance(), response -> {
            T answer = null;
            try {
                // A parse failure is logged and becomes a null answer, so the callback still runs
                // for a bad reply.
                answer = TextUtils.isEmpty(response) ? null : gson.fromJson(response, type);
            } catch (RuntimeException e) {
                ErrorLogger.log(e);
            }
            callback.onAnswer(answer);
        });
        request.setUrl(RequestParams.baseUrl + path);
        request.setMethod(method);
        request.setParams(params);
        request.setShowLoading(false);
        request.execute();
    }

    /** The answer's message, or the general one when there is none. */
    public static String message(com.zenmefen.oim.models.BaseModel answer) {
        return answer == null || TextUtils.isEmpty(answer.getMessage())
                ? AveaOIMApplication.getInstance().getString(com.obvevex.AveaOIM.R.string.GENERIC_ERROR_MESSAGE)
                : answer.getMessage();
    }
}
