// Stand-in for Adjust's OAID plugin com.adjust.sdk.oaid.AdjustOaid (adjust-android-oaid is not served).
package com.adjust.sdk.oaid;

import android.content.Context;
import android.util.Log;

/**
 * Reads the device's Open Anonymous Device Identifier for the attribution SDK. No OAID provider exists
 * here, so the read finds nothing and says so in the log.
 */
public final class AdjustOaid {

    private AdjustOaid() {
    }

    public static void readOaid(Context context) {
        // Reads nothing; the Adjust plugin queries the OAID provider.
        Log.d("AdjustOaid", "no OAID provider on this device; reading skipped for " + context.getPackageName());
    }
}
