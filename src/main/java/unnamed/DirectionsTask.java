/*
 * Downloads a directions reply in the background and joins every step polyline of the first route
 * into one blue line of width 8. It then hands that line to NavigationActivity, which stores it
 * and redraws the map. The activity is held weakly, and once it is gone the task neither downloads
 * nor draws.
 */
package unnamed;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zenmefen.oim.more.NavigationActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Reads a route from the directions service's answer (routes[0].legs[].steps[].polyline.points, in
 * the encoded polyline format) and hands it to the route screen, which redraws its map. A progress
 * dialog, when given, shows while the route is read.
 */
@SuppressWarnings("deprecation")
public class DirectionsTask extends AsyncTask<String, Void, PolylineOptions> {

    private final WeakReference<NavigationActivity> activityRef;
    private final ProgressDialog progress;

    public DirectionsTask(NavigationActivity activity, ProgressDialog progress) {
        this.activityRef = new WeakReference<>(activity);
        this.progress = progress;
    }

    @Override
    protected void onPreExecute() {
        if (progress != null) {
            progress.show();
        }
    }

    @Override
    protected PolylineOptions doInBackground(String... urls) {
        // The activity is needed to download, so without it the task ends with no route.
        NavigationActivity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        try {
            JSONObject answer = new JSONObject(NavigationActivity.downloadUrl(activity, urls[0]));
            JSONArray legs = answer.getJSONArray("routes").getJSONObject(0).getJSONArray("legs");
            PolylineOptions route = new PolylineOptions().width(8).color(Color.BLUE);
            for (int i = 0; i < legs.length(); i++) {
                JSONArray steps = legs.getJSONObject(i).getJSONArray("steps");
                for (int j = 0; j < steps.length(); j++) {
                    decode(steps.getJSONObject(j).getJSONObject("polyline").getString("points"), route);
                }
            }
            return route;
        } catch (Exception e) {
            Logger.logException(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(PolylineOptions route) {
        // Dismisses the dialog only if it is still showing, leaving a dialog closed elsewhere
        // alone.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        NavigationActivity activity = activityRef.get();
        if (activity != null && route != null) {
            NavigationActivity.setRoute(activity, route);
            NavigationActivity.refreshMap(activity);
        }
    }

    /** Adds the points of an encoded polyline (5-bit chunks of zig-zag coded deltas, 1e-5 degrees). */
    static void decode(String encoded, PolylineOptions route) {
        // lat and lng are running totals in units of 0.00001 degrees, because each encoded point
        // is a change from the point before it.
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < encoded.length()) {
            // Values come in pairs: the latitude change first, then the longitude change.
            int[] delta = new int[2];
            for (int k = 0; k < 2; k++) {
                int shift = 0;
                int result = 0;
                int b;
                do {
                    // Each character minus 63 is a 6-bit group. The low 5 bits are data, least
                    // significant first, and bit 0x20 set means another group follows. For example
                    // '?' gives b=0 and ends the value at 0.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // Zig-zag decoding: an even result gives half of itself, an odd one the complement
                // of half. 'A' (b=2) gives +1 and '@' (b=1) gives ~0 = -1, that is ±0.00001
                // degrees.
                delta[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += delta[0];
            lng += delta[1];
            route.add(new LatLng(lat / 1e5, lng / 1e5));
        }
    }
}
