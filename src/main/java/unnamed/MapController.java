/*
 * A controller owns one PlainMapFragment and the state that fragment draws from: camera centre,
 * zoom, markers, the follow flag and the listeners. create puts the fragment into the container.
 * After that, the fragment's view reads the controller to draw markers and to turn a finished tap
 * into either a marker's info window or a picked Location. Camera and marker changes only
 * invalidate the view, so nothing is drawn until it exists. The ready callback fires from
 * requestMap when the view already exists, or later from onViewCreated, so it may be set before or
 * after create.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * The map of a screen, shown in its container. No map service can be had here, so the map is a
 * plain stand-in: a view of the area around the camera (the span of longitude halves with each
 * zoom step) where a tap picks the place under the finger (or, with an info window adapter, shows the
 * tapped marker's window) and each marker is drawn as a dot.
 */
public class MapController {

    private final int containerId;
    private final FragmentManager fragmentManager;
    private final PlainMapFragment fragment = new PlainMapFragment();
    private MapReadyCallback readyCallback;
    private LocationPickListener pickListener;
    private MarkerInfo marker;
    /** every marker added (marker is the last one) */
    private final java.util.List<MarkerInfo> markers = new java.util.ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;
    private double centerLatitude;
    private double centerLongitude;
    /**
     * Starts at 1, which makes the visible longitude span 360 / 2 = 180 degrees until moveCamera
     * sets another zoom.
     */
    private float zoom = 1f;
    /**
     * Only stored and read back here; nothing in this class moves the camera because of it.
     */
    private boolean followingUser;

    MapController(int containerId, FragmentManager fragmentManager) {
        this.containerId = containerId;
        this.fragmentManager = fragmentManager;
        // The fragment and its view reach the markers, camera and listeners through this back
        // reference.
        fragment.controller = this;
    }

    public void create(Bundle savedInstanceState) {
        // commitNow applies the replacement before returning instead of queueing it;
        // savedInstanceState is not used.
        fragmentManager.beginTransaction().replace(containerId, fragment).commitNow();
    }

    /** The callback hears when the map can be used. */
    public void requestMap(MapReadyCallback callback) {
        // Storing the callback first lets onViewCreated fire it later. When the view already
        // exists it fires at once, so it runs on each view creation rather than exactly once.
        readyCallback = callback;
        if (fragment.getView() != null) {
            callback.onMapReady();
        }
    }

    public void resume() {
        // Repaints with whatever camera and markers were set while the screen was away.
        redraw();
    }

    /** The plain map has nothing running while the screen is away. */
    public void pause() {
    }

    public void destroy() {
        // Dropping the listeners stops later taps and view creations from calling into the screen;
        // the markers and camera are kept.
        readyCallback = null;
        pickListener = null;
    }

    /** Taps on the map pick a place for the listener. */
    public void configure(LocationPickListener listener) {
        pickListener = listener;
    }

    public MarkerInfo addMarker(String title, String snippet, int iconRes, Location location, boolean draggable) {
        // The marker's move callback is redraw, so a later setLocation on it repaints the view;
        // the new marker also becomes the last one held in marker.
        marker = new MarkerInfo(location, this::redraw);
        marker.setTitle(title);
        markers.add(marker);
        redraw();
        return marker;
    }

    /** A tap on a marker shows the adapter's window for it (instead of picking a place). */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** The marker drawn within radius pixels of a point of the map's view, or null. */
    MarkerInfo markerAt(float x, float y, int width, int height, float radius) {
        // Markers are checked in adding order, so of overlapping markers the earliest added wins;
        // distance is the straight line from the tap to the drawn point.
        for (MarkerInfo candidate : markers) {
            float[] point = pointOf(candidate.getLocation(), width, height);
            if (Math.hypot(point[0] - x, point[1] - y) <= radius) {
                return candidate;
            }
        }
        return null;
    }

    /** Where a place is drawn in the map's view. */
    float[] pointOf(Location location, int width, int height) {
        // span is the longitude width of the whole view, 360 / 2^zoom: at zoom 1 it is 180
        // degrees, at 15 about 0.011. For example, at zoom 1 a place 45 degrees east of the centre
        // on a 1000 px wide view gets x = (45 / 180 + 0.5) * 1000 = 750.
        double span = 360.0 / Math.pow(2, zoom);
        float x = (float) ((location.getLongitude() - centerLongitude) / span + 0.5) * width;
        // Latitude uses the same degrees per pixel as longitude (span * height / width covers the
        // height), with no projection. y grows as latitude falls, so north is up. Math.max keeps a
        // zero width from dividing by zero.
        float y = (float) ((centerLatitude - location.getLatitude()) / (span * height / Math.max(width, 1)) + 0.5) * height;
        return new float[]{x, y};
    }

    /**
     * The zoom is stored as given with no range check; each step up halves the visible span.
     */
    public void moveCamera(double latitude, double longitude, float zoom) {
        centerLatitude = latitude;
        centerLongitude = longitude;
        this.zoom = zoom;
        redraw();
    }

    public boolean isFollowingUser() {
        return followingUser;
    }

    public void setFollowingUser(boolean followingUser) {
        this.followingUser = followingUser;
    }

    /** The place under a point of the map's view. */
    Location locationAt(float x, float y, int width, int height) {
        // Inverts pointOf: x at half the width gives the centre longitude, and each full width
        // adds span degrees. Example: zoom 1, centre 0,0, a 1000 × 500 view, tap at (750, 250)
        // gives longitude 45 and latitude 0. Callers pass sizes of at least 1.
        double span = 360.0 / Math.pow(2, zoom);
        Location location = new Location("map");
        location.setLongitude(centerLongitude + (x / width - 0.5) * span);
        location.setLatitude(centerLatitude - (y / height - 0.5) * span * height / width);
        return location;
    }

    private void redraw() {
        // Before the view exists, changes are only stored; the next onDraw picks them up from the
        // controller.
        if (fragment.getView() != null) {
            fragment.getView().invalidate();
        }
    }

    /** The map's fragment: its view draws the marker and turns taps into places. */
    public static class PlainMapFragment extends Fragment {

        /**
         * Null unless a MapController set it; onViewCreated and the view both check it.
         */
        MapController controller;

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new MapView(requireContext(), controller);
        }

        @Override
        public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
            if (controller != null && controller.readyCallback != null) {
                controller.readyCallback.onMapReady();
            }
        }
    }

    /**
     * Draws every marker that has a location as a filled circle and decides what a finished tap
     * does.
     */
    static class MapView extends View {

        private final MapController controller;
        private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapView(Context context, MapController controller) {
            super(context);
            this.controller = controller;
            setBackgroundColor(Color.rgb(0xE3, 0xEE, 0xD9));
            markerPaint.setColor(Color.rgb(0xC0, 0x1C, 0x28));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The marker hit test runs only when an info window adapter is set, using a 24 dp
            // radius that density turns into pixels. It runs on every touch action, but only
            // ACTION_UP uses the result. Without an adapter, tapped is null and the tap falls
            // through to picking a place.
            MarkerInfo tapped = controller == null || controller.infoWindowAdapter == null ? null
                    : controller.markerAt(event.getX(), event.getY(), Math.max(getWidth(), 1), Math.max(getHeight(), 1),
                    24f * getResources().getDisplayMetrics().density);
            // A tap on a marker shows the adapter's window in a dialog, using getInfoContents when
            // getInfoWindow gives null. Both branches react only to ACTION_UP, so a drag ending on
            // the map counts as a tap at its last point.
            if (event.getAction() == MotionEvent.ACTION_UP && tapped != null) {
                View window = controller.infoWindowAdapter.getInfoWindow(tapped);
                new android.app.AlertDialog.Builder(getContext())
                        .setView(window != null ? window : controller.infoWindowAdapter.getInfoContents(tapped))
                        .show();
                performClick();
            } else if (event.getAction() == MotionEvent.ACTION_UP && controller != null && controller.pickListener != null) {
                controller.pickListener.onLocationPicked(controller.locationAt(event.getX(), event.getY(),
                        Math.max(getWidth(), 1), Math.max(getHeight(), 1)));
                performClick();
            }
            // Returning true for every event, ACTION_DOWN included, is what makes the view receive
            // the later ACTION_UP.
            return true;
        }

        /**
         * Defers to View's click handling, so click listeners and accessibility click events still
         * fire for a tap.
         */
        @Override
        public boolean performClick() {
            return super.performClick();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (controller == null) {
                return;
            }
            // Markers are painted in adding order, so later ones cover earlier ones. Each circle
            // has a 12 dp radius, half the tap radius.
            for (MarkerInfo drawn : controller.markers) {
                if (drawn.getLocation() != null) {
                    float[] point = controller.pointOf(drawn.getLocation(), getWidth(), getHeight());
                    canvas.drawCircle(point[0], point[1], 12f * getResources().getDisplayMetrics().density, markerPaint);
                }
            }
        }
    }
}
