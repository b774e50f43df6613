/*
 * Callbacks to refresh the usage page after a payment or a package purchase.
 */
package unnamed;

/**
 * A payment or a package bought changes what the usage page shows.
 */
public interface OnPaymentListener {

    void onPaymentCompleted();

    void onPackageBought();
}
