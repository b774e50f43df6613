/*
 * Static checks on the system fingerprint service, plus a shortcut to the settings screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.provider.Settings;

/**
 * The system fingerprint support: whether the device has a sensor, whether a finger is enrolled,
 * and the settings screen where one is enrolled.
 */
public final class FingerprintSupport {

    private FingerprintSupport() {
    }

    public static boolean isFeatureEnabled(Context context) {
        // On a device without the fingerprint service this is null, which reads as no support
        // rather than an exception.
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        return manager != null && manager.isHardwareDetected();
    }

    public static boolean hasRegisteredFinger(Context context) {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        return manager != null && manager.hasEnrolledFingerprints();
    }

    public static void openFingerprintSettings(Context context) {
        // Opens the general security settings, not a screen only for fingerprints.
        context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }
}
