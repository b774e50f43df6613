/*
 * Wraps the system fingerprint manager for one scan at a time. A non-null cancellation signal
 * marks a scan in progress. start creates the signal and refuses to begin another scan while it
 * exists; success, a sensor error or stop clears it, so start can run again. Every sensor event is
 * passed on to the app's own callback.
 */
package unnamed;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

/**
 * One fingerprint scan on the system sensor: {@link #start()} listens for a finger until it
 * matches, the sensor gives up or {@link #stop()} is called; the outcome goes to the callback.
 */
public final class FingerprintAuthenticator {

    private final FingerprintManager manager;
    private final AuthenticationCallback callback;
    private CancellationSignal cancellation;

    private FingerprintAuthenticator(FingerprintManager manager, AuthenticationCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public static FingerprintAuthenticator create(Context context, AuthenticationCallback callback) {
        return new FingerprintAuthenticator(context.getSystemService(FingerprintManager.class), callback);
    }

    public void start() {
        // With no sensor service or a scan already running, nothing happens and onStarted is not
        // called.
        if (manager == null || cancellation != null) {
            return;
        }
        cancellation = new CancellationSignal();
        // No crypto object is passed, so the success result carries none; the flags are 0.
        manager.authenticate(null, cancellation, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                cancellation = null;
                callback.onSucceeded(result.getCryptoObject());
            }

            @Override
            public void onAuthenticationFailed() {
                callback.onFailed();
                callback.onHelp(0, null);
            }

            @Override
            public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                callback.onHelp(helpCode, helpString == null ? null : helpString.toString());
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                cancellation = null;
                callback.onError(errorCode, errString);
            }
        }, null);
        callback.onStarted();
    }

    public void stop() {
        if (cancellation != null) {
            cancellation.cancel();
            cancellation = null;
            // Only a running scan reports onStopped, so calling stop twice reports once.
            callback.onStopped();
        }
    }
}
