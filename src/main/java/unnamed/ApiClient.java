/*
 * Sends blocking JSON requests to the broadband base URL. Every static form ends in exchange,
 * which opens a connection to BroadBandUrlStore.broadBandUrl plus the path, writes the body as
 * UTF-8, reads the answer from the input or the error stream, records the exchange in DebugEntries
 * and parses the answer as a JSONObject. List forms first merge their FormParameters into one JSON
 * object through toJson. Failures never throw out of exchange; they give null. The instance method
 * send(GpoRequest) goes instead through HttpRequest to the mobile base URL.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Blocking JSON client of the home-internet services: posts a JSON body to the broadband base URL
 * ({@link BroadBandUrlStore#broadBandUrl}) plus a path and returns the JSON answer. Callers run it
 * inside an AsyncTask; a null result means the call failed.
 */
public final class ApiClient {

    /** Login: checks a phone number or e-mail, logs in with the one-time password or a picture. */
    public static final String LOGIN_ENDPOINT = "/moim/resources/login/";
    /** Picture login of a remembered subscriber. */
    public static final String CHANNEL_LOGIN_ENDPOINT = "/moim/resources/login/channel/";
    /** Sends the one-time password again. */
    public static final String RESEND_PASSWORD_ENDPOINT = "/moim/resources/login/singlepassword/resend/";

    /** Service types (products) of the subscription. */
    public static final String SERVICE_TYPES = "/moim/resources/product/servicetypes/";
    /** Cancels a product (additional package or service) of the subscription. */
    public static final String CANCEL_PRODUCT = "/moim/resources/product/cancel/";
    /** Cancels an additional package. */
    public static final String cancelAddonPath = "/moim/resources/product/addon/cancel/";

    /** Bills: the current bill of the subscription. */
    public static final String CURRENT_BILL = "/moim/resources/bill/current/";
    /** Bills: the subscription's bills, and one bill (its period) as a PDF. */
    public static final String BILLS = "/moim/resources/bill/list/";
    public static final String BILL_PDF = "/moim/resources/bill/pdf/";
    /** Bills: the bill upper limit, read, or set when a limit is sent. */
    public static final String BILL_LIMIT = "/moim/resources/bill/limit/";
    /** Products: an offer's contract forms, its reservation, purchase and the order's confirmation. */
    public static final String PRODUCT_FORMS = "/moim/resources/product/forms/";
    /** Products: the offers of a product (service type) that can be bought. */
    public static final String PRODUCT_OFFERS = "/moim/resources/product/offers/";
    public static final String PRODUCT_RESERVE = "/moim/resources/product/reserve/";
    public static final String PRODUCT_PURCHASE = "/moim/resources/product/purchase/";
    public static final String PRODUCT_CONFIRM = "/moim/resources/product/confirm/";
    /** Bills: the e-bill offer accepted, with the e-mail the bills go to. */
    public static final String E_INVOICE_OFFER = "/moim/resources/bill/einvoice/offer/";

    /** Ends the session. */
    public static final String LOGOUT = "/moim/resources/logout/";
    /** Modem: restart, status (remote-control profile), remote control on/off. */
    public static final String MODEM_RESTART = "/moim/resources/modem/restart/";
    public static final String MODEM_STATUS = "/moim/resources/modem/status/";
    public static final String REMOTE_CONTROL = "/moim/resources/modem/remotecontrol/";
    /** Changes the single (one-time) password. */
    public static final String CHANGE_PASSWORD_ENDPOINT = "/moim/resources/login/singlepassword/change/";
    /** Changes the ADSL connection password. */
    public static final String ADSL_PASSWORD = "/moim/resources/adsl/password/";
    /** Secure internet: the profiles offered, the subscriber's profile (with its history), the profile change. */
    public static final String SECURE_INTERNET_PROFILES = "/moim/resources/secureinternet/profiles/";
    public static final String SECURE_INTERNET_PROFILE = "/moim/resources/secureinternet/profile/";
    public static final String SECURE_INTERNET_PROFILE_UPDATE = "/moim/resources/secureinternet/profile/update/";
    /** Subscription: the subscription's quota (monthly), the reasons to cancel it and its cancellation. */
    public static final String QUOTA_ENDPOINT = "/moim/resources/subscriber/quota/";
    public static final String CANCEL_REASONS = "/moim/resources/subscription/cancel/reasons/";
    public static final String CANCEL_SUBSCRIPTION = "/moim/resources/subscription/cancel/";
    /** Packages: cancels a forward-dated package change order. */
    public static final String CANCEL_PACKAGE_CHANGE = "/moim/resources/subscriber/package/change/cancel/";
    /** Subscription: the sharing permission, read, or given/withdrawn when Permission is sent. */
    public static final String SHARING_PERMISSION = "/moim/resources/subscriber/permission/";

    /**
     * One limit covers both connecting and reading. A silent server blocks the caller up to 30 s
     * in each phase, about a minute in total, before null comes back.
     */
    private static final int TIMEOUT_MILLIS = 30000;

    private static final ApiClient INSTANCE = new ApiClient();

    /** The client as an object, for requests sent without waiting for their answer. */
    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /** Sends the line's brand to the payment order services (mobile base URL); the answer is not read. */
    public void send(GpoRequest request) {
        // lineRequest is given an empty callback, so the answer is received and dropped. The URL
        // is overwritten right after, so only RequestParams.baseUrl plus GPO_PATH is used.
        HttpRequest http = ServiceUrls.lineRequest(com.zenmefen.oim.AveaOIMApplication.getInstance(),
                GpoRequest.GPO_PATH, HttpRequest.Method.POST, response -> {
                });
        http.setUrl(RequestParams.baseUrl + GpoRequest.GPO_PATH);
        http.setBody(request.body());
        http.execute();
    }

    private ApiClient() {
    }

    /**
     * Posts the body and returns the answer, also when the server answers with an error status;
     * null when the connection fails or the answer is not a JSON object.
     */
    public static JSONObject post(String path, JSONObject body) {
        return exchange("POST", path, body);
    }

    /** Removes what the body names (the same JSON body, sent with DELETE). */
    public static JSONObject postList(String path, JSONObject body) {
        return exchange("DELETE", path, body);
    }

    private static JSONObject exchange(String method, String path, JSONObject body) {
        // Declared outside the try so that finally can disconnect whatever was opened, including
        // after an exception.
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(BroadBandUrlStore.broadBandUrl + path).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            // Needed for both POST and DELETE, since every request writes the JSON body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            connection.setRequestProperty("Accept", "application/json");
            // Closing the output stream completes the body before getResponseCode sends the
            // request and waits for the answer.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // From status 400 up, getInputStream throws, so the error stream is read instead. It
            // is null when the server sends no body, which leads to a null result.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String answer = in == null ? null : readAll(in);
            // Every exchange that got a status is handed to DebugEntries with method, final URL,
            // request body, status and raw answer. This happens before parsing, so answers that
            // are not JSON are still entered; failures before a status add nothing.
            DebugEntries.add(new DebugEntries.DebugEntry(method, connection.getURL().toString(), body.toString(), status, answer));
            if (answer == null) {
                return null;
            }
            // An answer that is a JSON array or plain text throws JSONException here and ends as
            // null.
            return new JSONObject(answer);
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            // Runs on every path, including the returns inside the try.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Alias of post(String, JSONObject).
     */
    public static JSONObject send(String path, JSONObject body) {
        return post(path, body);
    }

    /** Posts the parameters as one JSON object (name: value). */
    public static JSONObject post(String path, List<? extends FormParameter> parameters) {
        return post(path, toJson(parameters));
    }

    /**
     * send, request and postParameters with a parameter list are all aliases of post(String,
     * List).
     */
    public static JSONObject send(String path, List<? extends FormParameter> parameters) {
        return post(path, parameters);
    }

    public static JSONObject request(String path, List<? extends FormParameter> parameters) {
        return post(path, parameters);
    }

    /**
     * Alias of post(String, JSONObject).
     */
    public static JSONObject request(String path, JSONObject body) {
        return post(path, body);
    }

    /**
     * Unlike postList(String, JSONObject), which sends DELETE, this list form posts.
     */
    public static JSONObject postList(String path, List<? extends FormParameter> parameters) {
        return post(path, parameters);
    }

    public static JSONObject postParameters(String path, List<? extends FormParameter> parameters) {
        return post(path, parameters);
    }

    /** The parameters as a JSON object; a later parameter of the same name wins. */
    public static JSONObject toJson(List<? extends FormParameter> parameters) {
        // A new object on each call; a null or empty list gives "{}".
        JSONObject body = new JSONObject();
        if (parameters != null) {
            for (FormParameter parameter : parameters) {
                try {
                    // org.json's put removes the name when the value is null, so a null-valued
                    // parameter is left out of the body.
                    body.put(parameter.getName(), parameter.getValue());
                } catch (JSONException e) {
                    // JSONException (a null name, or a NaN or infinite number) is rethrown
                    // unchecked, so callers need no handler.
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return body;
    }

    private static String readAll(InputStream in) throws IOException {
        // try-with-resources closes the given stream, even when a read fails.
        try (InputStream input = in) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // The 4 KB chunks are buffered and decoded once at the end, so a multi-byte UTF-8
            // character split across two chunks stays whole.
            byte[] chunk = new byte[4096];
            int read;
            while ((read = input.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return buffer.toString(StandardCharsets.UTF_8.name());
        }
    }
}
