/*
 * Three fixed pixel amounts behind static getters; nothing is computed or read from the device
 * here.
 */
package unnamed;

/**
 * The steps (in pixels) by which the capture library shrinks its image sizes on devices with
 * little memory (SADefineSize).
 */
public final class MemorySizeConstants {

    private MemorySizeConstants() {
    }

    /** One step down for a device below a memory tier. */
    public static int getBaseOfNormalizedMemory() {
        // With one step, a size goes down by 400 and a camera frame then regains 200, ending 200
        // below where it started.
        return 400;
    }

    /** Given back to a camera frame size after a step down, so frames stay readable. */
    public static int getAdditionalToClearLowMemoryCapacity() {
        return 200;
    }

    /** One step down of the largest processing size. */
    public static int getLowMemoryConstant() {
        return 300;
    }
}
