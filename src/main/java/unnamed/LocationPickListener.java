/*
 * Callback a map screen uses to report the place the user chose.
 */
package unnamed;

import android.location.Location;

/**
 * The user put the marker on a place of the map.
 */
public interface LocationPickListener {

    void onLocationPicked(Location location);
}
