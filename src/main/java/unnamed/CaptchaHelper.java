/*
 * Runs the guest captcha calls. requestCaptcha and validate each build their form parameters and
 * hand them to send, which issues an HttpRequest with no progress or error dialogs and passes back
 * the reply body. parse reads the body into Reply, and exactly one callback method is chosen from
 * it: failure when no readable reply came, a refusal from the success flag and code, or success.
 * For a loaded captcha the same body is read again as a Captcha, and decodeImage turns its Base64
 * picture into a Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.Captcha;

import java.util.ArrayList;

/**
 * The guest screens' captcha: a new captcha (Base64 image and token) from /rest/misafirCaptcha, and
 * the check of the typed text against its token at /rest/misafirCaptchaDogrula.
 */
public final class CaptchaHelper {

    /** Code of a check reply whose text did not match the captcha. */
    public static final String WRONG_TEXT_CODE = "1";

    public interface LoadCallback {
        void onCaptchaLoaded(Captcha captcha);

        void onCaptchaError(String message);

        void onCaptchaFailure();
    }

    public interface ValidateCallback {
        void onValidated();

        void onValidationFailed();

        void onValidationError(String message);

        void onValidationFailure();
    }

    /** Reply of both captcha calls; the captcha itself is read from the same JSON. */
    static class Reply {
        @SerializedName("success")
        boolean success;
        @SerializedName("code")
        String code;
        @SerializedName("description")
        String description;
    }

    private CaptchaHelper() {
    }

    /** Asks for a captcha; guest marks a request without login, refresh a replacement captcha. */
    public static void requestCaptcha(boolean guest, boolean refresh, LoadCallback callback) {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("misafir", String.valueOf(guest)));
        params.add(new FormParameter("yenile", String.valueOf(refresh)));
        send("/rest/misafirCaptcha", params, body -> {
            Reply reply = parse(body);
            if (reply == null) {
                callback.onCaptchaFailure();
            } else if (!reply.success) {
                callback.onCaptchaError(reply.description);
            } else {
                // The body is parsed a second time, because Reply keeps only the status fields and
                // the captcha's own fields are in the same JSON.
                callback.onCaptchaLoaded(GsonProvider.get().fromJson(body, Captcha.class));
            }
        });
    }

    public static void validate(String token, String text, ValidateCallback callback) {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("token", token));
        params.add(new FormParameter("captchaCode", text));
        send("/rest/misafirCaptchaDogrula", params, body -> {
            Reply reply = parse(body);
            if (reply == null) {
                callback.onValidationFailure();
            } else if (reply.success) {
                callback.onValidated();
            } else if (WRONG_TEXT_CODE.equals(reply.code)) {
                callback.onValidationFailed();
            } else {
                callback.onValidationError(reply.description);
            }
        });
    }

    /** Sends a guest request without dialogs; the reply body (null on failure) goes to the callback. */
    private static void send(String path, ArrayList<FormParameter> params, ResponseCallback callback) {
        HttpRequest request = new HttpRequest(AveaOIMApplication.getInstance(), callback);
        request.setParams(params);
        request.setPath(path);
        request.setShowProgress(false);
        // With both dialogs off, every outcome reaches the user only through the callbacks.
        request.setShowError(false);
        request.send(HttpRequest.TYPE_DEFAULT);
    }

    public static Bitmap decodeImage(String base64) {
        if (base64 == null) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed text, and decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static Reply parse(String body) {
        // An empty body is treated like a missing one, so both lead to the failure callbacks.
        if (body == null || body.isEmpty()) {
            return null;
        }
        try {
            return GsonProvider.get().fromJson(body, Reply.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
