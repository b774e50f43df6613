/*
 * Holds screen numbers as constants; the class can't be instantiated.
 */
package unnamed;

/** Screens the bill settings open by number. */
public final class Destinations {

    /** The e-bill screen, shown after the e-bill setting changed. */
    public static final int EBILL_FOLLOW_UP = 45;

    private Destinations() {
    }
}
