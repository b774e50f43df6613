/*
 * Reads the ovit_available boolean from RemoteConfig on every call, so a refreshed config applies
 * at the next check.
 */
package unnamed;

/**
 * Whether the sharing (ovit) permission is offered: a switch of the init answer ("ovit_available").
 */
public final class OvitAvailability {

    private OvitAvailability() {
    }

    public static boolean isAvailable() {
        return RemoteConfig.getInstance().getBoolean("ovit_available");
    }
}
