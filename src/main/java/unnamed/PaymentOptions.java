/*
 * Decides from the device's declared hardware features whether reading the card is offered.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.zenmefen.oim.AveaOIMApplication;

/**
 * Whether the bill payment screen offers to read the card instead of typing it: only on a phone
 * with NFC or a camera.
 */
public final class PaymentOptions {

    private PaymentOptions() {
    }

    public static boolean isVisible() {
        PackageManager packageManager = AveaOIMApplication.getInstance().getPackageManager();
        // Either feature is enough, so a phone with a camera but no NFC still gets the option.
        return packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)
                || packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
