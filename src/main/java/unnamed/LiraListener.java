/*
 * A single argument-free callback that reports completion only, with no transfer details.
 */
package unnamed;

/** Told by the lira send and request pages when a transfer was done. */
public interface LiraListener {

    void onCompleted();
}
