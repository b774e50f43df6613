/*
 * Chooses which of the two views the order page shows.
 */
package unnamed;

/** What a package change order's page shows: the order, or the result of its cancellation. */
public enum ChangePackagePageState {
    DATA,
    RESULT
}
