/*
 * Callback the usage page implements to refresh after credit loads.
 */
package unnamed;

/**
 * Credit loaded to the line changes what the usage page shows.
 */
public interface OnCreditListener {

    void onCreditLoaded();
}
