/*
 * Starts card.io's scanner for a card number with its expiry, once the camera permission is held.
 * Without the permission, startScan only requests it under code 5 and returns, so the caller must
 * call startScan again when the result reports it granted. The scanner is started from the given
 * activity, so its result arrives there under code 101.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.card.payment.CardIOActivity;

/**
 * Reads a card with the camera (card.io). Without the camera permission it asks for it with
 * {@link #REQUEST_CODE_CAMERA_PERMISSION}; the screen calls {@link #startScan()} again once it is
 * granted. The card comes back to the screen's onActivityResult under {@link #REQUEST_CODE_SCAN}.
 */
public class CardScanLauncher {

    public static final int REQUEST_CODE_SCAN = 101;
    public static final int REQUEST_CODE_CAMERA_PERMISSION = 5;

    private final Activity activity;

    public CardScanLauncher(Activity activity) {
        this.activity = activity;
    }

    public void startScan() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
            return;
        }
        Intent scanIntent = new Intent(activity, CardIOActivity.class);
        // The expiry is required, while CVV, postal code and cardholder name are not asked for.
        // Manual entry is suppressed and the card.io logo is hidden, so the result can only come
        // from the camera.
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CARDHOLDER_NAME, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_HIDE_CARDIO_LOGO, true);
        activity.startActivityForResult(scanIntent, REQUEST_CODE_SCAN);
    }
}
