/*
 * Keeps a screen's context so each screen can get a MapController for its container and a
 * LocationRequester built on that context; the static check needs no instance.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

import androidx.fragment.app.FragmentManager;

/**
 * Makes a screen's map and location requester.
 */
public class MapFactory {

    private final Context context;

    public MapFactory(Context context) {
        this.context = context;
    }

    public MapController createController(int containerId, FragmentManager fragmentManager) {
        return new MapController(containerId, fragmentManager);
    }

    public LocationRequester createRequester() {
        return new LocationRequester(context);
    }

    /**
     * Whether the device's location services can give a location (some provider is on); the map
     * itself needs no service here.
     */
    public static boolean isPlayServicesAvailable(Context context) {
        // True when at least one enabled location provider exists; a missing LocationManager
        // counts as false.
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && !manager.getProviders(true).isEmpty();
    }
}
