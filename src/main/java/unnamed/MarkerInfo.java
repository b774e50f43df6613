package unnamed;

import android.location.Location;

/**
 * A marker on the map: where it stands; moving it redraws the map.
 */
public class MarkerInfo {

    private final Runnable onMoved;
    private Location location;

    MarkerInfo(Location location, Runnable onMoved) {
        this.location = location;
        this.onMoved = onMoved;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
        onMoved.run();
    }
}
