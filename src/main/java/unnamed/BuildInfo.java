/*
 * Exposes one fixed timestamp as a Date built from milliseconds since the epoch; the class holds
 * nothing else.
 */
package unnamed;

import java.util.Date;

/**
 * Facts about this build, shown by the debug tools.
 */
public final class BuildInfo {

    /** When this build's sources were cut (2026-12-14, UTC). */
    public static final Date BUILD_DATE = new Date(1797206400000L);

    private BuildInfo() {
    }
}
