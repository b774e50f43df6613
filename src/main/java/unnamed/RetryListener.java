/*
 * Two separate callbacks, retry and reload, which implementers must both provide.
 */
package unnamed;

/**
 * The user asks to load the page again.
 */
public interface RetryListener {

    void onRetry();

    void onReload();
}
