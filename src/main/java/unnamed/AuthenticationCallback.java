/*
 * Listener that a FingerprintAuthenticator reports to. onSucceeded carries the CryptoObject of the
 * match, while onHelp and onError pass a numeric code together with its text.
 */
package unnamed;

import android.hardware.fingerprint.FingerprintManager;

/**
 * What a {@link FingerprintAuthenticator} reports: the scan's start and stop, a match, a finger
 * that does not match, help and errors of the sensor.
 */
public interface AuthenticationCallback {

    void onStarted();

    void onStopped();

    void onSucceeded(FingerprintManager.CryptoObject cryptoObject);

    void onFailed();

    void onHelp(int helpCode, String helpString);

    void onError(int errorCode, CharSequence errString);
}
