/*
 * Tells whether an NFC adapter exists; getDefaultAdapter returns null on devices without one.
 */
package unnamed;

import android.content.Context;
import android.nfc.NfcAdapter;

/**
 * NFC availability.
 */
public final class NfcHelper {

    private NfcHelper() {
    }

    /** True when the device has an NFC adapter (it may still be switched off). */
    public static boolean isNfcSupported(Context context) {
        return NfcAdapter.getDefaultAdapter(context) != null;
    }
}
