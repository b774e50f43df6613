/*
 * Single static slot, typed Object, so readers must cast whatever was stored.
 */
package unnamed;

/** What the products screens keep for the session: the products that can be cancelled, cleared after a cancellation. */
public final class SessionCache {

    public static Object cancelled;

    private SessionCache() {
    }
}
