/*
 * Callback that receives each new location fix from LocationRequester.
 */
package unnamed;

import android.location.Location;

/**
 * A new fix of the device's location.
 */
public interface LocationUpdateListener {

    void onLocationUpdated(Location location);
}
