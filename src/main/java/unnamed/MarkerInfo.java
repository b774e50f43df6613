/*
 * Holds a marker's place and title; the Runnable from MapController runs after every setLocation
 * so the map repaints.
 */
package unnamed;

import android.location.Location;

/**
 * A marker on the map: where it stands; moving it redraws the map.
 */
public class MarkerInfo {

    private final Runnable onMoved;
    private Location location;
    private String title;

    MarkerInfo(Location location, Runnable onMoved) {
        this.location = location;
        this.onMoved = onMoved;
    }

    /** The name the marker was added with (an office's name), or null. */
    public String getTitle() {
        return title;
    }

    void setTitle(String title) {
        this.title = title;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
        // The callback runs even when the new location is null or unchanged; onDraw skips markers
        // without a location.
        onMoved.run();
    }
}
