/*
 * Callback telling the tariffs tab host that a result is stored.
 */
package unnamed;

/**
 * A host of the tariffs tab that hears of its results (read from {@link TariffResultStore}).
 */
public interface OnTariffResultListener {

    void onTariffResult();
}
