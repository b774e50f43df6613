/*
 * Callback the usage page implements to refresh after a balance change.
 */
package unnamed;

/**
 * A changed balance changes what the usage page shows.
 */
public interface OnBalanceListener {

    void onBalanceChanged();
}
