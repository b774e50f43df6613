/*
 * Two outcomes of a load, with no loading state of its own.
 */
package unnamed;

/** How a load ended. */
public enum ResultState {
    SUCCESS,
    ERROR
}
