package com.zenmefen.oim.more;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import unnamed.DirectionsTask;
import unnamed.MapConstants;

/**
 * Shows the route from the current position to a destination passed in the intent, and redraws it
 * as the device moves.
 */
public class NavigationActivity extends BaseMobileActivity {

    GoogleMap map;

    LatLng destination;
    LatLng currentLocation;

    private MarkerOptions marker;
    private PolylineOptions route;

    GoogleMap.OnMyLocationChangeListener myLocationListener;

    {
        // Each location fix replaces currentLocation and starts a new DirectionsTask from the new
        // position to the unchanged destination, so one request goes out per fix.
        myLocationListener = new GoogleMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
                String directionUrl = buildDirectionsUrl(currentLocation, destination);
                DirectionsTask directionsTask = new DirectionsTask(NavigationActivity.this, null);
                directionsTask.execute(directionUrl);
            }
        };
    }

    /**
     * These static accessors give code outside the class access to the private route, readUrl and
     * redrawOverlays.
     */
    public static PolylineOptions setRoute(NavigationActivity navigationActivity, PolylineOptions route) {
        navigationActivity.route = route;
        return navigationActivity.route;
    }

    public static String downloadUrl(NavigationActivity navigationActivity, String strUrl) throws IOException{
        return navigationActivity.readUrl(strUrl);
    }

    public static PolylineOptions getRoute(NavigationActivity navigationActivity) {
        return navigationActivity.route;
    }

    public static void refreshMap(NavigationActivity navigationActivity) {
        navigationActivity.redrawOverlays();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);

        // Expects the extras "destinations" and "current". If the extras are missing, the
        // exception is ignored and both points stay null or keep their old values.
        try {
            Intent intentExtras = getIntent();
            Bundle locations = intentExtras.getExtras();
            destination = locations.getParcelable("destinations");
            currentLocation = locations.getParcelable("current");
        } catch (Exception ex) {

        }

        ArrayList<LatLng> listOfLocations = new ArrayList<LatLng>();
        listOfLocations.add(currentLocation);
        listOfLocations.add(destination);


        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_map))
                .getMapAsync(new OnMapReadyCallback() {
                    // Map calls can run only after this callback, so showDirections is deferred
                    // until the map arrives.
                    public void onMapReady(GoogleMap googleMap) {
                        map = googleMap;
                        showDirections();
                    }
                });
    }

    final void showDirections() {
        // Does nothing until onMapReady has stored the map.
        if (map != null) {

            MarkerOptions optionsForLyk = new MarkerOptions();
            optionsForLyk.position(destination);
            optionsForLyk.snippet("Demo Carrier App");
            optionsForLyk.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_lykmarker));
            marker = optionsForLyk;

            map.setMyLocationEnabled(true);
            // Registering this listener is what keeps the route updating after the first request
            // below.
            map.setOnMyLocationChangeListener(myLocationListener);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLocation,
                    MapConstants.DEFAULT_ZOOM));
            redrawOverlays();
            String directionUrl = buildDirectionsUrl(currentLocation, destination);
            DirectionsTask directionsTask = new DirectionsTask(this, null);
            directionsTask.execute(directionUrl);
        }
    }

    private void redrawOverlays() {
        if (map != null) {
            // clear() removes everything on the map, so the marker and route are added again on
            // each redraw. Either one is skipped while null.
            map.clear();
            if (marker != null) {
                map.addMarker(marker);
            }
            if (route != null) {
                map.addPolyline(route);
            }
        }
    }

    private String buildDirectionsUrl(LatLng origin, LatLng dest) {

        // Origin of route
        String str_origin = "origin=" + origin.latitude + ","
                + origin.longitude;

        // Destination of route
        String str_dest = "destination=" + dest.latitude + ","
                + dest.longitude;

        // Sensor parameter
        String sensor = "sensor=false";

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/"
                + output + "?" + parameters;

        return url;
    }

    /**
     * Returns the whole response body with line breaks removed. If any step throws, the error is
     * only logged and "" is returned.
     */
    private String readUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            // Creating an http connection to communicate with url
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(
                    iStream));

            StringBuffer sb = new StringBuffer();

            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
            Log.d("Exception while downloading url", e.toString());
        } finally {
            // The finally block closes the stream and connection on both the success path and the
            // failure path. Only close() here can throw IOException out of this method.
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_navigation, menu);
        return true;
    }

}
