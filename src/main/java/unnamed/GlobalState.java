/*
 * Holds one process-wide mutable value that is null until an amount page sets it; nothing here
 * clears it.
 */
package unnamed;

/** The gift internet amount picked on the amount pages, read by the page that sends the gift or request. */
public final class GlobalState {

    public static String selectedPackage;

    private GlobalState() {
    }
}
