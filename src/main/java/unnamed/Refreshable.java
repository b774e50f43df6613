/*
 * Single-method contract that lets a container ask a tab page to reload.
 */
package unnamed;

/**
 * A tab page that loads its content again when asked.
 */
public interface Refreshable {

    void refresh();
}
