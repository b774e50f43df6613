/*
 * Process-wide static flag; nothing here resets it, so it keeps its last value until the process
 * restarts.
 */
package unnamed;

/**
 * Facts about how the current login screen was started.
 */
public final class IntentExtras {

    /**
     * The login was started with a key-event extra (from the home screen widget).
     */
    public static boolean launchedWithKeyEvent = false;

    private IntentExtras() {
    }
}
