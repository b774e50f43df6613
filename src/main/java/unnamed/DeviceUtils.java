/*
 * Gives a stable device id and a check for custom ROMs. getDeviceId prefers the system's
 * ANDROID_ID; otherwise it keeps a generated id in private SharedPreferences, so the id stays the
 * same across launches until the app's data is cleared. isCustomRom reads only Build fields.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

/**
 * Device facts: the Android id and whether the system is a custom ROM.
 */
public final class DeviceUtils {
    private static final String PREFS_NAME = "device";
    private static final String KEY_INSTALLATION_ID = "installation_id";

    private DeviceUtils() {
    }

    /**
     * The Android id; on a device that has none, an id made once for this installation.
     */
    public static synchronized String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String installationId = prefs.getString(KEY_INSTALLATION_ID, null);
        if (installationId == null) {
            // A random UUID with its dashes removed, cut to 16 hex characters, the same length as
            // an ANDROID_ID.
            installationId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            // apply writes in the background, but the in-memory preferences already hold the
            // value, so later calls see it.
            prefs.edit().putString(KEY_INSTALLATION_ID, installationId).apply();
        }
        return installationId;
    }

    /**
     * A system not signed with release keys, or built as a known custom ROM, counts as custom.
     */
    public static boolean isCustomRom() {
        String tags = Build.TAGS;
        // A build signed with test keys counts as custom at once, before the name checks.
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // Null fields become empty text, and both are lowercased in the root locale, so the name
        // checks ignore case.
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT.toLowerCase(Locale.ROOT);
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase(Locale.ROOT);
        return fingerprint.contains("lineage") || fingerprint.contains("cyanogen")
                || display.contains("lineage") || display.contains("cyanogen");
    }
}
