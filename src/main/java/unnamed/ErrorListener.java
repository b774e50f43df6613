/*
 * A no-argument callback: the listener learns that loading failed, but not why.
 */
package unnamed;

/**
 * Loading the page failed.
 */
public interface ErrorListener {

    void onError();
}
