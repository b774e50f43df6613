/*
 * Reads the "card_scan_enabled" switch from RemoteConfig on every call; nothing is cached here.
 */
package unnamed;

/**
 * Whether cards may be read with the camera or NFC: a switch of the init answer ("card_scan_enabled").
 */
public final class CardScanFeature {

    private CardScanFeature() {
    }

    public static boolean isEnabled() {
        return RemoteConfig.getInstance().getBoolean("card_scan_enabled");
    }
}
