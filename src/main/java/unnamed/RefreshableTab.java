/*
 * Same one-method reload contract as Refreshable, but a separate type, so implementing one does
 * not satisfy the other.
 */
package unnamed;

/** A tab page that loads its data again when asked. */
public interface RefreshableTab {

    void refresh();
}
