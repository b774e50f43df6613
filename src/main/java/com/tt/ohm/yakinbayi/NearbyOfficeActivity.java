package com.tt.ohm.yakinbayi;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenmefen.oim.webservice.WebRequestBaseAppCompatActivity;
import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;

import unnamed.MarkerInfo;
import unnamed.InfoWindowAdapter;
import unnamed.OfficeListResponse;
import unnamed.ErrorMessageResolver;
import unnamed.MapFactory;
import unnamed.LocationRequester;
import unnamed.LocationUpdateListener;
import unnamed.NumberFormatter;
import unnamed.DialogUtils;
import unnamed.Office;
import unnamed.PermissionHelper;
import unnamed.HttpRequest;
import unnamed.RequestParams;
import unnamed.AppConstants;
import unnamed.MapController;
import unnamed.MapReadyCallback;
import unnamed.ResponseCallback;

/**
 * Screen that finds the device location once, fetches nearby offices for it and shows them as map
 * markers with an info window per office.
 */
public class NearbyOfficeActivity extends WebRequestBaseAppCompatActivity implements LocationUpdateListener, MapReadyCallback {
    private Location lastLocation;
    private AppCompatActivity activity = this;
    private Handler handler = new Handler();
    private Dialog progressDialog;
    private LocationRequester locationHelper;
    private MapController mapController;
    private Office selectedOffice;
    private TextView shopNameView;
    private TextView phoneView;
    private TextView distanceView;
    private LinearLayout distanceRow;
    private LinearLayout phoneRow;
    private TextView addressView;
    private OfficeListResponse officeResponse;
    protected TextView actionBarTitle;
    boolean backPressed = false;
    /**
     * Closes the screen when a message dialog shown with it reports its button; every give-up path
     * routes through here.
     */
    Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            activity.finish();
        }
    };
    /**
     * Receives the office list; an empty or null body shows a message and then closes, while a
     * body that parses to null does nothing further.
     */
    private ResponseCallback responseCallback = new ResponseCallback() {
        @Override
        public void onResponse(String responseStr) {
            progressDialog.dismiss();
            if (responseStr != null) {
                Gson gson = new Gson();
                officeResponse = gson.fromJson(responseStr, OfficeListResponse.class);
                if (officeResponse != null) {
                    if (officeResponse.getOffices().length > 0) {
                        addMarkers();
                    } else {
                        showMessage(activity.getResources().getString(R.string.ofis_bulunamadi), DialogUtils.TYPE_STANDARD, finishHandler);
                    }
                }
            } else {
                showMessage(activity.getResources().getString(R.string.ofis_bulunamadi), DialogUtils.TYPE_STANDARD, finishHandler);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView, because window features cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_location_act);

        setupActionBar();
        showLoadingDialog();

        MapFactory mapSetup = new MapFactory(getApplicationContext());
        this.locationHelper = mapSetup.createRequester();
        this.mapController = mapSetup.createController(R.id.map, getSupportFragmentManager());

        mapController.create(savedInstanceState);

        // On a fresh create officeResponse is still null, so this branch only runs if the field
        // was already filled; it also relies on lastLocation being set for addMarkers.
        if (null != officeResponse) {
            progressDialog.dismiss();
            addMarkers();
            scheduleTimeout();
        } else if (!PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Request code 3 must match the one checked in onRequestPermissionsResult, or a grant
            // never triggers the location request.
            PermissionHelper.requestPermission(this, 3, Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.permission_rationale_location));
        } else {
            requestLocation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mapController.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mapController.pause();
        // Updates are stopped on pause but not restarted on resume, so a location that has not
        // arrived before pausing is left to the timeout.
        this.locationHelper.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        this.mapController.destroy();
    }

    @Override
    public void onMapReady() {
        mapController.setInfoWindowAdapter(new InfoWindowAdapter() {
            @Override
            public View getInfoContents(MarkerInfo marker) {
                View v = activity.getLayoutInflater().inflate(
                        R.layout.info_window_layout,
                        null);

                addressView = (TextView) v.findViewById(R.id.tv_address);
                distanceView = (TextView) v.findViewById(R.id.tv_distance);
                shopNameView = (TextView) v.findViewById(R.id.tv_shop_name);
                phoneView = (TextView) v.findViewById(R.id.tv_phone_number);
                phoneRow = (LinearLayout) v.findViewById(R.id.ll_phone_number);
                distanceRow = (LinearLayout) v.findViewById(R.id.ll_distance);
                distanceRow.setVisibility(View.GONE);

                // find the office shown by this marker
                selectedOffice = findOffice(marker);
                shopNameView.setText(selectedOffice.getName() + " " + getString(R.string.ofisi));

                // An empty phone hides its row; the text is still set afterwards, which has no
                // visible effect.
                if (selectedOffice.getPhone().length() == 0) {
                    phoneView.setVisibility(View.GONE);
                    phoneRow.setVisibility(View.GONE);
                }

                phoneView.setText(selectedOffice.getPhone());
                addressView.setText(selectedOffice.getAddress());
                distanceView.setText(selectedOffice.getDistance());

                return v;
            }

            @Override
            public View getInfoWindow(MarkerInfo notUsed) {
                // Returning null keeps the default window frame and uses getInfoContents for its
                // body.
                return null;
            }
        });
    }

    @Override
    public void onLocationUpdated(Location location) {
        lastLocation = location;

        // Longitude is passed first, matching the parameter order of fetchOffices.
        fetchOffices(
                NumberFormatter.format(location.getLongitude()),
                NumberFormatter.format(lastLocation.getLatitude()));

        // Only the first fix is used; stopping here prevents a second office request for later
        // updates.
        locationHelper.stop();

        if (!mapController.isFollowingUser()) {
            mapController.setFollowingUser(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (PermissionHelper.isPermissionGranted(this, 3, requestCode, permissions, grantResults)) {
            requestLocation();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // The flag lets a pending timeout skip its message after the user has left.
        super.onBackPressed();
        this.backPressed = true;
    }

    public void showMessage(String message, int buttonMode, Handler handler) {
        DialogUtils.showMessage(message, activity, buttonMode, handler);
    }

    public void fetchOffices(String longitude, String latitude) {
        HttpRequest request = new HttpRequest(activity, responseCallback);
        request.setParams(RequestParams.nearestOffices(longitude, latitude));
        request.setPath("/rest/ofisbayi");
        // Loading and error display are turned off here because this screen uses its own progress
        // dialog and its own messages from the callback.
        request.setShowLoading(false);
        request.setShowError(false);
        request.send(0);
    }

    public void setupActionBar() {
        View actionBarView = activity.findViewById(R.id.actionBarView);
        if (null != actionBarView) {
            // action bar title
            actionBarTitle = (TextView) actionBarView.findViewById(R.id.tv_actionbar_title);
            actionBarTitle.setText(getString(R.string.ofibayienyakin_header));
        }
    }

    private void showLoadingDialog() {
        // Empty title and message because the content view is replaced with the loading layout
        // below.
        progressDialog = ProgressDialog.show(this, "", "");
        // progress dialogunu şeffaf yapma kodu
        if (null != progressDialog.getWindow()) {
            Drawable d = new ColorDrawable(Color.TRANSPARENT);
            progressDialog.getWindow().setBackgroundDrawable(d);
        }
        progressDialog.setContentView(R.layout.loading);
        Window window = progressDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Cancelling the spinner (for example with back) closes the whole screen rather than
        // leaving an empty map.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener((dialog) -> activity.finish());
    }

    // gives up with a message if no location has arrived after the delay
    private void scheduleTimeout() {
        handler.postDelayed(() -> {
            progressDialog.dismiss();
            // The timeout only gives up when no location has arrived and the user has not already
            // pressed back.
            if (lastLocation == null && !backPressed) {
                locationHelper.stop();
                progressDialog.dismiss();
                showMessage(activity.getResources().getString(R.string.lokasyon_alinamadi), DialogUtils.TYPE_STANDARD, finishHandler);
            }
        }, AppConstants.LOCATION_TIMEOUT);
    }

    private void requestLocation() {
        // The map is prepared even when location services are off, so setupMap can install the
        // info window adapter.
        mapController.requestMap(this);

        if (!ErrorMessageResolver.isLocationEnabled(getApplicationContext())) {
            showMessage(activity.getResources().getString(R.string.lokasyon_servisini_aciniz), DialogUtils.TYPE_STANDARD, finishHandler);
        } else {
            // Asks for updates every 15 seconds (15 * 1000 ms); onLocationChanged stops them after
            // the first fix.
            this.locationHelper.start(this, 15 * 1000L);
        }

        // Scheduled on both branches; with services off a second message may follow if no location
        // arrives in time.
        scheduleTimeout();
    }

    private Office findOffice(MarkerInfo marker) {
        for (Office item : officeResponse.getOffices()) {
            if (marker.getTitle() != null && marker.getTitle().equalsIgnoreCase(item.getName())) {
                return item;
            }
        }

        return null;
    }

    private void addMarkers() {
        for (Office item : officeResponse.getOffices()) {
            // Coordinates may come with a decimal comma, e.g. "41,0082" becomes 41.0082 before
            // parsing.
            double latitude = Double.parseDouble(item.getLatitude().replace(",", "."));
            double longitude = Double.parseDouble(item.getLongitude().replace(",", "."));

            Location location = new Location("");
            location.setLatitude(latitude);
            location.setLongitude(longitude);

            this.mapController.addMarker(item.getName(), item.getAddress(), R.drawable.ofisbayi_icon, location, false);
        }

        // Centers on the user's own location at zoom 12, not on the offices, so lastLocation must
        // be set before this runs.
        this.mapController.moveCamera(
                lastLocation.getLatitude(),
                lastLocation.getLongitude(),
                12.0F);
    }
}
