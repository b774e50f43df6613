/*
 * Lets a host be told whether a page's request is in progress.
 */
package unnamed;

/** A host that shows a page's request in progress. */
public interface LoadingCallback {

    void onLoadingChanged(boolean loading);
}
