package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Device facts: the Android id and whether the system is a custom ROM.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A system not signed with release keys, or built as a known custom ROM, counts as custom.
     */
    public static boolean isCustomRom() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT.toLowerCase(Locale.ROOT);
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase(Locale.ROOT);
        return fingerprint.contains("lineage") || fingerprint.contains("cyanogen")
                || display.contains("lineage") || display.contains("cyanogen");
    }
}
