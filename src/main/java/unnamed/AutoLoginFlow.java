package unnamed;

import android.app.Activity;

import java.util.function.BooleanSupplier;

/**
 * Resumes a login saved on this device when the login screen opens: with a saved session the
 * user goes straight on to the next screen; if that fails, the failure is shown and the saved
 * login is dropped.
 */
public class AutoLoginFlow {

    private final Activity activity;
    private final BooleanSupplier hasSavedSession;
    private final Runnable onFailure;
    private final Runnable onReset;

    public AutoLoginFlow(Activity activity, BooleanSupplier hasSavedSession, Runnable onFailure, Runnable onReset) {
        this.activity = activity;
        this.hasSavedSession = hasSavedSession;
        this.onFailure = onFailure;
        this.onReset = onReset;
    }

    public void start() {
        if (!hasSavedSession.getAsBoolean()) {
            return;
        }
        try {
            Navigator.getInstance().openNext(activity);
        } catch (RuntimeException e) {
            ErrorReporter.report(e);
            onFailure.run();
            onReset.run();
        }
    }
}
