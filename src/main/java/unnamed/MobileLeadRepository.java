/*
 * Builds one HttpRequest per call against the mobile base URL, with progress and error dialogs
 * turned off, and runs it at once; results go straight to the caller's ResponseCallback. POST
 * methods pass their form fields as alternating name and value strings. start has to run first,
 * because every other call sends the token it returns as a header.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests of the mobile line application, to the mobile-line services
 * ({@link MobileUrlStore#mobileUrl}). The application's token from {@link #START_PATH} goes with
 * every later request in the "token" header. Answers are {@code {"returnCode", "message", ...}}.
 */
public class MobileLeadRepository {

    public static final String START_PATH = "/lead/start";
    public static final String OTP_SEND_PATH = "/lead/otp/send";
    public static final String OTP_VERIFY_PATH = "/lead/otp/verify";
    public static final String IDENTITY_PATH = "/lead/identity";
    public static final String CREDENTIALS_PATH = "/lead/credentials";
    public static final String COMPLETE_PATH = "/lead/complete";

    private final Context context;

    public MobileLeadRepository(Context context) {
        this.context = context;
    }

    /**
     * Opens an application; msisdn is the logged-in user's number when the line is for them.
     */
    public void start(boolean guest, boolean comingFromFab, String msisdn, ResponseCallback callback) {
        // start sends no token; guest becomes the text true or false, channel is FAB or APP, and a
        // null msisdn is dropped from the form by post.
        post(START_PATH, null, callback, "guest", String.valueOf(guest),
                "channel", comingFromFab ? "FAB" : "APP", "msisdn", msisdn);
    }

    public void sendOtp(String token, String msisdn, ResponseCallback callback) {
        post(OTP_SEND_PATH, token, callback, "msisdn", msisdn);
    }

    public void verifyOtp(String token, String msisdn, String otp, ResponseCallback callback) {
        post(OTP_VERIFY_PATH, token, callback, "msisdn", msisdn, "otp", otp);
    }

    /**
     * Identity info is read with GET and written with POST on the same path; the same holds for
     * credentials.
     */
    public void getIdentityInfo(String token, ResponseCallback callback) {
        get(IDENTITY_PATH, token, callback);
    }

    public void sendIdentity(String token, String identityNo, String name, String surname, String birthDate,
                             String documentNo, ResponseCallback callback) {
        post(IDENTITY_PATH, token, callback, "identityNo", identityNo, "name", name, "surname", surname,
                "birthDate", birthDate, "documentNo", documentNo);
    }

    public void getCredentials(String token, ResponseCallback callback) {
        get(CREDENTIALS_PATH, token, callback);
    }

    public void sendCredentials(String token, String identityNo, String birthDate, ResponseCallback callback) {
        post(CREDENTIALS_PATH, token, callback, "identityNo", identityNo, "birthDate", birthDate);
    }

    public void complete(String token, ResponseCallback callback) {
        // Sends an empty form; only the token header identifies the application.
        post(COMPLETE_PATH, token, callback);
    }

    private void get(String path, String token, ResponseCallback callback) {
        // GET carries no form parameters, just the path and the token header.
        HttpRequest request = create(path, token, callback);
        request.setMethod(HttpRequest.Method.GET);
        request.execute(new Integer[0]);
    }

    private void post(String path, String token, ResponseCallback callback, String... namesAndValues) {
        HttpRequest request = create(path, token, callback);
        request.setMethod(HttpRequest.Method.POST);
        List<FormParameter> params = new ArrayList<>();
        // Walks the alternating names and values in pairs; the i + 1 bound skips a trailing name
        // that has no value. Example: ("a", "1", "b", null, "c") gives only a=1, since b has a
        // null value and c has no partner.
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                params.add(new FormParameter(namesAndValues[i], namesAndValues[i + 1]));
            }
        }
        // Set even when the list is empty, as it is for complete.
        request.setParams(params);
        request.execute(new Integer[0]);
    }

    /**
     * The screens show their own progress and errors.
     */
    private HttpRequest create(String path, String token, ResponseCallback callback) {
        HttpRequest request = new HttpRequest(context, callback);
        // The base URL is read from MobileUrlStore on each call, so a change to it applies to the
        // next request.
        request.setBaseUrl(MobileUrlStore.mobileUrl);
        request.setUrl(path);
        request.setShowProgress(false);
        request.setShowErrorDialog(false);
        // A null or empty token adds no header, which is how start goes out without one.
        if (!TextUtils.isEmpty(token)) {
            request.addHeader("token", token);
        }
        return request;
    }
}
