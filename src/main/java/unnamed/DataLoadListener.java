/*
 * Callback interface with one method, called when new data for the page has loaded.
 */
package unnamed;

/**
 * New data for the page is there.
 */
public interface DataLoadListener {

    void onDataLoaded();
}
