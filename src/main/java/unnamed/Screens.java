/*
 * Holds one process-wide screen code behind synchronized accessors; getCurrent returns null until
 * setCurrent is first called.
 */
package unnamed;

/** The code of the screen the user is on, as the bills menu sets it before opening a screen. */
public final class Screens {

    private static String current;

    private Screens() {
    }

    public static synchronized void setCurrent(String code) {
        current = code;
    }

    public static synchronized String getCurrent() {
        return current;
    }
}
