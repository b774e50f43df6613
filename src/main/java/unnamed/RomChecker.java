/*
 * Inspects three Build strings for markers of a custom build and returns true if any marker
 * matches.
 */
package unnamed;

import android.os.Build;

/**
 * Whether the device runs a modified (custom) Android build.
 */
public final class RomChecker {

    private RomChecker() {
    }

    /**
     * Test-key signed builds and builds whose tags or fingerprint name a known custom ROM count
     * as custom.
     */
    public static boolean isCustomRom() {
        // Missing values become empty strings and every value is lowercased, so matching ignores
        // case and never hits null.
        String tags = Build.TAGS == null ? "" : Build.TAGS.toLowerCase();
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT.toLowerCase();
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase();
        // Test-keys counts only in the tags, while lineage and cyanogen count in either the
        // fingerprint or the display string.
        return tags.contains("test-keys")
                || fingerprint.contains("lineage") || display.contains("lineage")
                || fingerprint.contains("cyanogen") || display.contains("cyanogen");
    }
}
