/*
 * Thin wrapper over CaptchaHelper. load forwards to requestCaptcha and maps its three outcomes
 * one-to-one onto CaptchaCallback. decodeImage passes the Base64 text straight through.
 */
package unnamed;

import android.graphics.Bitmap;

import com.zenmefen.oim.models.Captcha;

/**
 * Loads the guest screens' captcha; the guest captcha service of {@link CaptchaHelper} does the
 * work.
 */
public final class CaptchaLoader {

    /** Told the new captcha, the server's refusal, or that the service could not be reached. */
    public interface CaptchaCallback {
        void onLoaded(Captcha captcha);

        void onError(String message);

        void onRedirect();
    }

    private CaptchaLoader() {
    }

    /**
     * @param guest   true for a request without login
     * @param refresh true for a replacement of a captcha already shown
     */
    public static void load(boolean guest, boolean refresh, CaptchaCallback callback) {
        // guest and refresh are sent as the "misafir" and "yenile" form values.
        CaptchaHelper.requestCaptcha(guest, refresh, new CaptchaHelper.LoadCallback() {
            @Override
            public void onCaptchaLoaded(Captcha captcha) {
                callback.onLoaded(captcha);
            }

            @Override
            public void onCaptchaError(String message) {
                callback.onError(message);
            }

            @Override
            public void onCaptchaFailure() {
                // A missing or unreadable reply becomes onRedirect, kept apart from a refusal,
                // which brings the server's description through onError.
                callback.onRedirect();
            }
        });
    }

    /** The captcha picture from its Base64 text. */
    public static Bitmap decodeImage(String image) {
        // A null text gives a null bitmap, without decoding.
        return CaptchaHelper.decodeImage(image);
    }
}
