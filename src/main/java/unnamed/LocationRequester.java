/*
 * Registers one listener with every enabled location provider at a fixed interval and removes it
 * again on stop; start and stop may be called repeatedly and in any order.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Asks the device for its location at an interval, from its GPS or network provider, while started;
 * the caller has the location permission.
 */
public class LocationRequester {

    private final LocationManager locationManager;
    private LocationListener listener;

    /**
     * Package-private; the system LocationManager is fetched once and shared by start and stop.
     */
    LocationRequester(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @SuppressLint("MissingPermission")
    public void start(LocationUpdateListener updateListener, long intervalMillis) {
        // Drops any earlier registration first, so a second start never leaves two listeners
        // delivering fixes.
        stop();
        listener = updateListener::onLocationUpdated;
        // getProviders(true) lists only enabled providers; a minimum distance of 0 makes updates
        // come by time alone, and the main looper delivers them on the UI thread.
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, intervalMillis, 0f, listener, Looper.getMainLooper());
        }
    }

    public void stop() {
        if (listener != null) {
            // One removeUpdates call unregisters the listener from every provider it was added to.
            locationManager.removeUpdates(listener);
            listener = null;
        }
    }
}
