/*
 * Talks to the vehicle line service through HttpRequest. validate posts the line number and the
 * vehicle number and, on success, keeps the returned token in a static field shared by every
 * instance; loadUsage then sends that token to fetch the usage. Both go through send, which builds
 * the URL from the base address and turns a flat list of name-value strings into request
 * parameters. Answers are parsed with Gson, and an empty or malformed answer reaches the callback
 * as null. validate must succeed before loadUsage, or the usage request carries a null token.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norroto.guest.vehicle.model.ValidateUserResponseModel;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.KullanimlarimPostpaid;

/**
 * A vehicle's line for a guest: validated by its number and the vehicle's identification number
 * (POST {@code <mobile_url>/vehicle/validate}, answer {@link ValidateUserResponseModel} with the token
 * the usage is read with), and its remaining usage (GET {@code <mobile_url>/vehicle/usage?vinToken=..},
 * answer {@link KullanimlarimPostpaid}). The last token is kept for the usage screen.
 */
public class ValidateUserRepository {

    public static final String VALIDATE_PATH = "/vehicle/validate";
    public static final String USAGE_PATH = "/vehicle/usage";

    /** Hears the parsed answer (null when the service can't be reached). */
    public interface Callback<T> {
        void onAnswer(T answer);
    }

    /**
     * Static and guarded by the class lock, so a screen opened later reads the token set through
     * another instance.
     */
    private static String vinToken;

    private final Context context;

    public ValidateUserRepository(Context context) {
        // Holding the application context keeps activities from being retained; null is allowed,
        // and send then falls back to the application instance.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized String getVinToken() {
        return vinToken;
    }

    /** The answer's outcome; on success the token is kept. */
    public void validate(String msisdn, String vin, Callback<BaseModel> callback) {
        send(HttpRequest.Method.POST, VALIDATE_PATH, response -> {
            // Parsed first as the base model to read the success flag, then again as the full
            // model only when it succeeded.
            BaseModel answer = parse(response, BaseModel.class);
            if (answer != null && answer.isSuccessFull()) {
                ValidateUserResponseModel model = parse(response, ValidateUserResponseModel.class);
                // Uses the same lock as getVinToken, so readers on other threads see the new
                // token.
                synchronized (ValidateUserRepository.class) {
                    vinToken = model.getToken();
                }
            }
            // Called on success and failure alike; a null answer means nothing usable came back.
            callback.onAnswer(answer);
        }, "msisdn", msisdn, "vin", vin);
    }

    public void loadUsage(Callback<KullanimlarimPostpaid> callback) {
        send(HttpRequest.Method.GET, USAGE_PATH, response -> callback.onAnswer(parse(response, KullanimlarimPostpaid.class)),
                "vinToken", getVinToken());
    }

    private static <T> T parse(String response, Class<T> type) {
        try {
            // An empty or null answer gives null without parsing, and malformed JSON is logged and
            // also gives null.
            return TextUtils.isEmpty(response) ? null : new Gson().fromJson(response, type);
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    private void send(HttpRequest.Method method, String path, ResponseCallback callback, String... params) {
        HttpRequest request = new HttpRequest(context != null ? context : com.zenmefen.oim.AveaOIMApplication.getInstance(), callback);
        RequestParams values = new RequestParams();
        // Takes the strings two at a time as name and value: four strings give two parameters, and
        // an odd last string is dropped.
        for (int i = 0; i + 1 < params.length; i += 2) {
            values.add(params[i], params[i + 1]);
        }
        request.setUrl(RequestParams.baseUrl + path);
        request.setMethod(method);
        request.setParams(values);
        request.setShowLoading(false);
        request.execute();
    }
}
