package com.tt.ohm.yakinbayi;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.zenmefen.oim.webservice.WebRequestBaseAppCompatActivity;
import com.google.gson.Gson;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;

import unnamed.AppConstants;
import unnamed.DialogUtils;
import unnamed.FormParameter;
import unnamed.HttpRequest;
import unnamed.NumberFormatter;
import unnamed.Office;
import unnamed.OfficeListResponse;
import unnamed.PermissionHelper;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

public class ShowLocation extends WebRequestBaseAppCompatActivity {
    public SupportMapFragment mapFragment;
    public GoogleMap map = null;
    public OfficeListResponse shopList;
    public AppCompatActivity activity = ShowLocation.this;
    public TextView actionBarTitle;

    public TextView shopNameView;
    public TextView addressView;
    public TextView distanceView;
    public TextView phoneView;
    public Office selectedShop;

    public LinearLayout phoneLayout;
    public LinearLayout distanceLayout;

    public LocationManager locationManager;
    public LocationListener locationListener;
    public Location lastLocation;

    public Dialog progressDialog;
    public Handler timeoutHandler = new Handler();
    public boolean backPressed = false;

    /**
     * Used as the dismiss callback for error dialogs, so closing any error message ends the
     * screen.
     */
    public Handler finishHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            activity.finish();
        }
    };

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 2 covers the return from an external screen. The permission is checked
            // again, and the return-specific rationale is shown if it is still not granted.
            case 2:
                if (ContextCompat.checkSelfPermission(ShowLocation.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showDialog(getString(R.string.permission_rationale_location_return), activity, DialogUtils.TYPE_PERMISSION, permissionHandler);
                } else {
                    startLocationUpdates();
                }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This flag is set after super.onBackPressed, which lets the timeout tell a user who left
        // on purpose apart from a failed location lookup.
        backPressed = true;
    }

    static final int REQUEST_LOCATION = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before super.onCreate and setContentView, or the
        // framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_location_act);

        initActionBar();
        // The loading dialog is shown before the map and location setup begin. It is dismissed by
        // the office response or the location timeout, and cancelling it finishes the activity.
        showLoadingDialog();

        mapFragment = SupportMapFragment.newInstance();

        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.map, mapFragment);
        fragmentTransaction.commit();

        // shopList is set only by responseCallback, which has not run yet in a new instance, so
        // this branch normally falls through to the permission request.
        if (shopList != null) {
            progressDialog.dismiss();
            addOfficeMarkers();
            startLocationTimeout();
        } else {
            // Returns false when the permission is already granted, so updates can start right away
            if (!PermissionHelper.requestPermissionIfNeeded(this, Manifest.permission.ACCESS_FINE_LOCATION, REQUEST_LOCATION)) {
                startLocationUpdates();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                // An empty grantResults array means the request was interrupted, and it is treated
                // the same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationUpdates();
                } else {
                    // When the system will no longer show a rationale, the user is shown the
                    // explanation dialog through permissionHandler. Otherwise the activity simply
                    // finishes.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(ShowLocation.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        DialogUtils.showDialog(getString(R.string.permission_rationale_location), activity, DialogUtils.TYPE_PERMISSION, permissionHandler);
                    } else {
                        finish();
                    }
                }
                break;
        }
    }


    public final void setUpMap() {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                map.setMyLocationEnabled(true);
                map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                    @Override
                    public View getInfoWindow(Marker marker) {
                        LayoutInflater layoutInflater = activity.getLayoutInflater();
                        View view = layoutInflater.inflate(R.layout.info_window_layout, null);
                        addressView = view.findViewById(R.id.tv_address);
                        distanceView = view.findViewById(R.id.tv_distance);
                        shopNameView = view.findViewById(R.id.tv_shop_name);
                        phoneView = view.findViewById(R.id.tv_phone_number);
                        phoneLayout = view.findViewById(R.id.ll_phone_number);
                        distanceLayout = view.findViewById(R.id.ll_distance);
                        // The distance row is always hidden, even though its text is still filled
                        // below.
                        distanceLayout.setVisibility(View.GONE);
                        selectedShop = findShop(marker);
                        shopNameView.setText(selectedShop.getName() + " " + getString(R.string.ofisi));
                        // A shop with an empty phone number hides both the number and its row, so
                        // the info window shows no blank phone line.
                        if (selectedShop.getPhoneNumber().length() == 0) {
                            phoneView.setVisibility(View.GONE);
                            phoneLayout.setVisibility(View.GONE);
                        }
                        phoneView.setText(selectedShop.getPhoneNumber());
                        addressView.setText(selectedShop.getAddress());
                        distanceView.setText(selectedShop.getDistance());
                        return view;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        return null;
                    }
                });
            }
        });
    }

    public final void showLoadingDialog() {
        progressDialog = ProgressDialog.show(ShowLocation.this, "", "");
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        progressDialog.getWindow().setBackgroundDrawable(d);
        progressDialog.setContentView(R.layout.loading);
        final Window window = progressDialog.getWindow();
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                timeoutHandler.removeCallbacksAndMessages(null);
                activity.finish();
            }
        });
    }

    public void initActionBar() {
        View view_actionBar = activity.findViewById(R.id.actionBarView);
        if (view_actionBar != null) {
            actionBarTitle = view_actionBar.findViewById(R.id.tv_actionbar_title);
            actionBarTitle.setText(getString(R.string.ofibayienyakin_header));
        }
    }

    public final void addOfficeMarkers() {
        // Markers are added only once the map callback has delivered a map. If the office response
        // arrives before onMapReady, nothing is drawn.
        if (map != null) {
            for (Office shop : shopList.getOffices()) {
                // Coordinates may come with a comma as the decimal separator. Replacing it lets
                // Double.parseDouble read "41,0082" as 41.0082; any other malformed value throws
                // NumberFormatException.
                double latitude = Double.parseDouble(shop.getLatitude().replace(",", "."));
                double longitude = Double.parseDouble(shop.getLongitude().replace(",", "."));
                LatLng latlng = new LatLng(latitude, longitude);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latlng)
                        .title(shop.getName());
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ofisbayi_icon));
                markerOptions.snippet(shop.getAddress());
                map.addMarker(markerOptions);
            }

            // Centers on the fix that triggered the office request, at zoom level 12. This runs
            // only after a location has been received, so lastLocation is set by then.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(
                    lastLocation.getLatitude(), lastLocation.getLongitude()), 12);
            map.moveCamera(cameraUpdate);
        }
    }

    public final void startLocationUpdates() {
        if (map == null) {
            setUpMap();
        }
        locationManager = (LocationManager) activity
                .getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                lastLocation = location;
                // Longitude is passed before latitude, matching the parameter order of
                // requestOffices and RequestParams.nearestOffices.
                requestOffices(NumberFormatter.format(lastLocation
                                .getLongitude()),
                        NumberFormatter.format(lastLocation
                                .getLatitude())
                );
                // Only the first fix is used. The listener unregisters itself after triggering one
                // office request, so later fixes never send duplicate requests.
                locationManager.removeUpdates(locationListener);
            }

            public void onStatusChanged(String provider, int status,
                                        Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };


        // With neither provider enabled no fix can ever arrive, so the user is told to turn
        // location on and finishHandler closes the activity once the dialog is handled.
        if (!locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                && !locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            progressDialog.dismiss();
            showMessage(
                    activity.getResources().getString(
                            R.string.lokasyon_servisini_aciniz),
                    DialogUtils.TYPE_ERROR, finishHandler);
        } else {
            // The network provider is preferred when both are enabled, and GPS is used only as a
            // fallback. A minTime and minDistance of 0 ask for the earliest possible fix.
            if (locationManager.
                    isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 0, 0,
                        locationListener);
            } else if (locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, 0, 0,
                        locationListener);
            }

            // The timeout is armed only when a provider is enabled.
            startLocationTimeout();
        }
    }


    /**
     * Runs once after AppConstants.LOCATION_TIMEOUT and always dismisses the loading dialog. The
     * error is shown only when no fix has arrived and the user has not pressed back, so leaving
     * the screen early does not pop a dialog over whatever comes next.
     */
    public final void startLocationTimeout() {
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                // Location updates are removed here because the listener would otherwise stay
                // registered after the error dialog, and a late fix would still start an office
                // request.
                if (lastLocation == null && !backPressed) {
                    if (locationManager != null) {
                        locationManager.removeUpdates(locationListener);
                    }
                    progressDialog.dismiss();
                    showMessage(activity.getResources().getString(
                            R.string.lokasyon_alinamadi),
                            DialogUtils.TYPE_ERROR, finishHandler);
                }
            }
        }, AppConstants.LOCATION_TIMEOUT);
    }

    /**
     * Matches a marker back to its office by comparing the marker title with the office name,
     * ignoring case. With duplicate names the first office wins, and null is returned when nothing
     * matches.
     */
    public final Office findShop(Marker marker) {
        for (Office shop : shopList.getOffices()) {
            if (marker.getTitle().equalsIgnoreCase(shop.getName())) {
                return shop;
            }
        }
        return null;
    }

    public ResponseCallback responseCallback = new ResponseCallback() {

        @Override
        public void onResponse(String response) {
            // The loading dialog is dismissed on every response, including a null or empty one.
            progressDialog.dismiss();
            if (response != null) {
                Gson jsonConverter = new Gson();
                shopList = jsonConverter.fromJson(response, OfficeListResponse.class);
                if (shopList != null) {
                    // A parsed list with no offices is handled like a missing response, and the
                    // activity ends after the message.
                    if (shopList.getOffices().length > 0) {
                        addOfficeMarkers();
                    } else {
                        showMessage(activity.getResources().getString(
                                R.string.ofis_bulunamadi), DialogUtils.TYPE_ERROR,
                                finishHandler);
                    }
                }
            } else {
                showMessage(activity.getResources().getString(
                        R.string.ofis_bulunamadi), DialogUtils.TYPE_ERROR,
                        finishHandler);
            }
        }
    };

    public void requestOffices(String longitude, String latitude) {
        HttpRequest httpRequest = new HttpRequest(activity, responseCallback);
        ArrayList<FormParameter> requestParams = RequestParams.nearestOffices(longitude, latitude);
        httpRequest.setParams(requestParams);
        httpRequest.setPath("/rest/ofisbayi");
        httpRequest.setShowLoading(false);
        httpRequest.setCacheable(false);
        // Loading is turned off for this request because the activity shows its own loading
        // dialog.
        httpRequest.send(new Integer[]{0});
    }

    public void showMessage(String message, int serverError, Handler finishHandler) {
        DialogUtils.showDialog(message, activity, serverError, finishHandler);
    }

    {
        // Handler that opens the location source settings; it is created but never kept
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Intent i = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(i);
            }
        };
    }

    public Handler permissionHandler = new PermissionHelper.Builder<ShowLocation>(ShowLocation.this, true);
}
