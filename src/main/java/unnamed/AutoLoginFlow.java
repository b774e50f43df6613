/*
 * Coordinates login at screen start through callbacks the caller supplies. start checks
 * hasSavedSession and either navigates on or falls back to the fingerprint dialog. Any failure,
 * whether of navigation or of the fingerprint, runs onFailure and then onReset. The class keeps no
 * state of its own: all effects go through the runnables and the Navigator.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.norroto.common.fingerprint.FingerprintDialog;

import java.util.function.BooleanSupplier;

/**
 * Resumes a login saved on this device when the login screen opens: with a saved session the
 * user goes straight on to the next screen; if that fails, the failure is shown and the saved
 * login is dropped. Without one, where the fingerprint login was activated on this device, the
 * finger is asked for: a match sends the fingerprint login, another finger is that failure, and
 * cancelling leaves the form.
 */
public class AutoLoginFlow {

    private final Activity activity;
    private final BooleanSupplier hasSavedSession;
    private final Runnable onFailure;
    private final Runnable onReset;
    private final Runnable fingerprintLogin;

    public AutoLoginFlow(Activity activity, BooleanSupplier hasSavedSession, Runnable onFailure, Runnable onReset,
                         Runnable fingerprintLogin) {
        this.activity = activity;
        this.hasSavedSession = hasSavedSession;
        this.onFailure = onFailure;
        this.onReset = onReset;
        this.fingerprintLogin = fingerprintLogin;
    }

    public void start() {
        // With no saved session, only the fingerprint path can log in; if it is not set up,
        // nothing is shown.
        if (!hasSavedSession.getAsBoolean()) {
            askForFinger();
            return;
        }
        try {
            Navigator.getInstance().openNext(activity);
        } catch (RuntimeException e) {
            // Only a RuntimeException is caught here; it is reported and then handled like a
            // failed fingerprint.
            ErrorReporter.report(e);
            fail();
        }
    }

    private void fail() {
        // The failure is shown first and the saved login reset afterwards.
        onFailure.run();
        onReset.run();
    }

    private void askForFinger() {
        AppPrefs prefs = AppPrefs.get(activity);
        // All three must hold: the switch on, a stored user id and a stored password; otherwise
        // the form stays as it is.
        if (!prefs.isFingerprintEnabled() || prefs.getFingerprintUserId().isEmpty()
                || prefs.getFingerprintPassword().isEmpty()) {
            return;
        }
        FingerprintDialog dialog = new FingerprintDialog();
        dialog.setCallback(new FingerprintDialog.FingerprintCallback() {
            @Override
            public void onSuccess() {
                fingerprintLogin.run();
            }

            @Override
            public void onFailure() {
                fail();
            }
        });
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "FingerprintDialog");
    }
}
