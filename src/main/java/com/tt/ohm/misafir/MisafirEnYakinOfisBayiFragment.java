package com.tt.ohm.misafir;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseMisafirFragment;

import org.json.JSONObject;

import androidx.core.app.ActivityCompat;
import unnamed.AppConstants;
import unnamed.DialogUtils;
import androidx.fragment.app.FragmentTransaction;
import unnamed.HttpRequest;
import unnamed.JsonParser;
import unnamed.Office;
import unnamed.OfficeListResponse;
import androidx.core.content.ContextCompat;
import unnamed.PermissionHelper;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

public class MisafirEnYakinOfisBayiFragment extends BaseMisafirFragment {


    public LocationListener locationListener;
    public LocationManager locationManager;
    public SupportMapFragment mapFragment = null;
    public GoogleMap googleMap = null;
    public Location mLastLocation;
    public Handler handler = new Handler();
    public TextView addressView, distanceView, shopNameView, phoneNumberView;
    public LinearLayout phoneLayout, distanceLayout;
    public Office selectedOffice;
    public OfficeListResponse officeList;
    public Handler dismissHandler;
    public Handler permissionHandler;

    /**
     * Every response first dismisses the loading dialog. Failure bodies are expected to hold a
     * "data" JSON string with a "description", and any parse failure ends in the technical-error
     * message.
     */
    public ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onResponse(String response) {
            loadingDialog.dismiss();
            try {
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObj = new JSONObject(response);
                    boolean result = jsonObj.getBoolean("success");
                    if (result) {
                        JsonParser parser = new JsonParser();
                        officeList = parser.parse(response, OfficeListResponse.class);
                        // A null officeList shows no dialog, leaving the user on an empty map.
                        if (officeList != null)
                            if (officeList.getOffices().length > 0)
                                addMarkers();
                            else if (!baseActivity.dialogBlocked) {
                                loadingDialog.dismiss();
                                showAlert(baseActivity.getResources().getString(R.string.ofis_bulunamadi), DialogUtils.TYPE_INFO, dismissHandler);


                            }

                    } else {
                        if (!baseActivity.dialogBlocked) {
                            String data = jsonObj.getString("data");
                            jsonObj = new JSONObject(data);
                            data = jsonObj.getString("description");
                            DialogUtils.showDialog(data, baseActivity, DialogUtils.TYPE_INFO, dismissHandler);

                        }
                    }
                } else {
                    if (!baseActivity.dialogBlocked) {
                        loadingDialog.dismiss();
                        showAlert(baseActivity.getResources().getString(R.string.ofis_bulunamadi), DialogUtils.TYPE_INFO, dismissHandler);
                    }
                }
            } catch (Exception e) {
                showError(getString(R.string.teknik_ariza));
            }
        }

    };
    /**
     * Leaves this screen before opening system location settings, so the user returns to the
     * previous page.
     */
    public Handler settingsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!baseActivity.dialogBlocked) {

                baseActivity.goBack();
                startActivity(new
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        }
    };

    public MisafirEnYakinOfisBayiFragment() {
        // Shared by every terminal alert. Closing the dialog pops this screen unless dialogs are
        // blocked.
        dismissHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (!baseActivity.dialogBlocked) {
                    baseActivity.goBack();
                }
            }
        };
        permissionHandler = new PermissionHelper.PermissionHandler<>(this, true);
    }

    public final void startLocationUpdates() {

        locationManager = (LocationManager) baseActivity.getSystemService(Context.LOCATION_SERVICE);

        setupMap();
        // Define a listener that responds to location updates
        locationListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                mLastLocation = location;

                // Longitude is passed before latitude, matching the parameter order of
                // requestNearbyOffices and RequestParams.nearestOffices.
                requestNearbyOffices(String.valueOf(mLastLocation.getLongitude()), String.valueOf(mLastLocation.getLatitude()));

                // Remove the listener you previously added
                locationManager.removeUpdates(this);
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };


        // The network provider is preferred over GPS. If neither is enabled, no listener is
        // registered and the user is sent toward location settings, while the timeout below still
        // runs.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // A minimum time and distance of zero asks for the earliest possible fix. The listener
            // unregisters itself after the first one, so only one request is ever sent per start.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);

        } else if (!baseActivity.dialogBlocked) {
            a_showLocationServiceDialog();
        }

        // The timeout is posted on every path, including when no provider is enabled.
        startLocationTimeout();
    }

    private void a_showLocationServiceDialog() {
        showAlert(baseActivity.getResources().getString(R.string.lokasyon_servisini_aciniz), DialogUtils.TYPE_INFO, settingsHandler);
    }

    // Gives up waiting for a location fix and tells the user when none arrived in time
    public final void startLocationTimeout() {
        // Runs once, AppConstants.LOCATION_TIMEOUT after being posted, whether or not a fix
        // arrived. It always dismisses the loading dialog but only alerts when mLastLocation is
        // still null, so a fix that came in first suppresses the alert.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                if (mLastLocation == null)
                    if (!baseActivity.dialogBlocked) {

                        if (locationManager != null) {
                            locationManager.removeUpdates(locationListener);
                        }
                        loadingDialog.dismiss();
                        showAlert(baseActivity.getResources().getString(R.string.lokasyon_alinamadi), DialogUtils.TYPE_INFO, dismissHandler);

                    }
            }
        }, AppConstants.LOCATION_TIMEOUT);
    }

    public final void setupMap() {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MisafirEnYakinOfisBayiFragment.this.googleMap = googleMap;
                MisafirEnYakinOfisBayiFragment.this.googleMap.setMyLocationEnabled(true);
                googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                    @Override
                    public View getInfoWindow(Marker marker) {
                        View v = baseActivity.getLayoutInflater().inflate(R.layout.info_window_layout, null);
                        addressView = (TextView) v.findViewById(R.id.tv_address);
                        distanceView = (TextView) v.findViewById(R.id.tv_distance);
                        shopNameView = (TextView) v.findViewById(R.id.tv_shop_name);
                        phoneNumberView = (TextView) v.findViewById(R.id.tv_phone_number);
                        phoneLayout = (LinearLayout) v.findViewById(R.id.ll_phone_number);

                        distanceLayout = (LinearLayout) v.findViewById(R.id.ll_distance);
                        // The distance row is always hidden, even though distanceView is filled in
                        // below.
                        distanceLayout.setVisibility(View.GONE);

                        // A null result here is dereferenced on the next line, so every marker
                        // title must match an office name in officeList.
                        selectedOffice = findOfficeByMarker(marker);
                        shopNameView.setText(selectedOffice.getName() + " " + getString(R.string.ofisi));
                        // When the phone is empty, its views are hidden, but the text is still set
                        // below to the empty value.
                        if (selectedOffice.getPhone().length() == 0) {
                            phoneNumberView.setVisibility(View.GONE);
                            phoneLayout.setVisibility(View.GONE);

                        }
                        phoneNumberView.setText(selectedOffice.getPhone());
                        addressView.setText(selectedOffice.getAddress());
                        distanceView.setText(selectedOffice.getDistance());

                        return v;
                    }

                    @Override
                    public View getInfoContents(Marker marker) {
                        // Returning null makes the map use the full custom window from
                        // getInfoWindow.
                        return null;
                    }
                });
                if (officeList != null) {
                    addMarkers();
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_location_ofis, container,
                false);

        baseActivity.isHomePage = false;
        showLoadingDialog();
        baseActivity.dialogBlocked = false;
        // A new map fragment is created for each view, so setupMap must run after this assignment
        // or mapFragment would still be null.
        mapFragment = SupportMapFragment.newInstance();
        FragmentTransaction transaction = baseActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.map, mapFragment);
        transaction.commit();

        // A list kept from an earlier view is reused without a new request, so only the new map,
        // its markers and the timeout are set up again.
        if(officeList!=null){
            loadingDialog.dismiss();
            googleMap = null;
            setupMap();
            startLocationTimeout();
        }
        else {

            // When this returns true, a permission request is pending and location updates start
            // from onRequestPermissionsResult instead.
            if (!PermissionHelper.requestPermissionIfNeeded(this, Manifest.permission.ACCESS_FINE_LOCATION, 1)) {
                startLocationUpdates();
            }
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the return from the settings screen. The permission is checked again
        // because the user may have left it denied.
        if (requestCode == 2) {

            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                DialogUtils.showDialog(
                        getString(R.string.permission_rationale_location_return),
                        baseActivity, DialogUtils.TYPE_PERMISSION, permissionHandler);
            } else {
                startLocationUpdates();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty grantResults array, as from a cancelled request, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationUpdates();
                } else {
                    // When no rationale should be shown, the rationale dialog is used. Otherwise
                    // the user is taken to the app settings.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION))

                        DialogUtils.showDialog(
                                getString(R.string.permission_rationale_location),
                                baseActivity, DialogUtils.TYPE_PERMISSION, permissionHandler);

                    else
                        openAppSettings();
                }
                return;
            }
        }
    }

    public final void addMarkers() {

        // Markers are only added when the map has already reported ready. If the office list
        // arrives before onMapReady, onMapReady calls this method once the map is ready.
        if (googleMap != null) {
            for (Office office : officeList.getOffices()) {
                // Coordinates may arrive with a comma as decimal separator, and Double.parseDouble
                // accepts only a dot, so "41,0082" becomes 41.0082 first. Any other malformed
                // value throws NumberFormatException.
                double lati = Double.parseDouble(office.getLatitude().replace(",", "."));
                double longi = Double.parseDouble(office.getLongitude().replace(",", "."));
                LatLng latLng = new LatLng(lati, longi);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .title(office.getName());

                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ofisbayi_icon));
                markerOptions.snippet(office.getAddress());
                googleMap.addMarker(markerOptions);
            }
            // Depends on mLastLocation being set. When addMarkers runs from a server response it
            // was set by onLocationChanged, but the cached-list path in onCreateView calls this
            // without a new fix.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()), 12));
        }
    }

    @Override
    public void initHeader() {
        {
            headerIcon.setVisibility(View.GONE);
            headerName = getArguments().getString("MenuHeaderName");
            headerView.setText(headerName);
        }
    }

    public void requestNearbyOffices(String longitude, String latitude) {
        HttpRequest request = new HttpRequest(baseActivity, callback);
        request.setParams(RequestParams.nearestOffices(longitude, latitude));
        request.setEndpoint("/rest/misafirOfisbayi");
        // Progress and error dialogs are suppressed because the callback handles both the loading
        // dialog and the alerts itself.
        request.setShowProgress(false);
        request.setShowErrorDialog(false);
        request.send(0);
    }

    public final Office findOfficeByMarker(Marker m) {
        for (Office office : officeList.getOffices()) {
            // Offices are matched to markers by title, ignoring case, because each marker's title
            // is its office name. Two offices with the same name always resolve to the first one
            // in the list.
            if (m.getTitle().equalsIgnoreCase(office.getName()))
                return office;
        }
        return null;
    }

    public final void showLoadingDialog() {
        // Any earlier dialog is dismissed first, so only one loading dialog stays open.
        if (loadingDialog != null)
            loadingDialog.dismiss();

        // The empty title and message are replaced by the custom loading layout on a transparent
        // background.
        loadingDialog = ProgressDialog.show(baseActivity, "", "");
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setContentView(R.layout.loading);
        Window window = loadingDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        loadingDialog.setCancelable(true);
    }

}
