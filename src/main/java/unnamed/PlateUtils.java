/*
 * Gives null-tolerant checks on plate lists; hasPlates is false for null and empty alike.
 */
package unnamed;

import java.util.List;

/** Helpers of the plate settings. */
public final class PlateUtils {

    private PlateUtils() {
    }

    public static boolean hasPlates(List<String> plates) {
        return plates != null && !plates.isEmpty();
    }
}
