/*
 * Keeps one static flag that with sets and isInitialized reads. with only logs how many kits it
 * was given, so a call with no kits logs "0 kit(s)".
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Starts the crash reporting kits (Fabric's entry point, which no registry serves): the kits need no
 * set-up in this build, so starting them only records that they run.
 */
public final class Fabric {

    private static boolean started;

    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
        started = true;
        Log.i("Fabric", "crash reporting started with " + kits.length + " kit(s)");
    }

    public static boolean isInitialized() {
        return started;
    }
}
