/*
 * MapController calls this once the map fragment's view exists, from requestMap or from
 * onViewCreated.
 */
package unnamed;

/**
 * The map can be used.
 */
public interface MapReadyCallback {

    void onMapReady();
}
