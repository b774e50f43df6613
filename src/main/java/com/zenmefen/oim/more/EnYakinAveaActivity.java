package com.zenmefen.oim.more;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.ResellerBean;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.VendorCoordinates;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obvevex.AveaOIM.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DialogHelper;
import unnamed.HttpRequest;
import unnamed.Logger;
import unnamed.RequestParams;
import unnamed.ResponseCallback;

public class EnYakinAveaActivity extends BaseMobileActivity implements OnMapReadyCallback {

	public FusedLocationProviderClient fusedLocationClient;
	public LocationCallback locationCallback;

	public MapView mapView;
	public GoogleMap googleMap;

	public Location lastLocation;

	public List<ResellerBean> resellers;
	public Map<String, ResellerBean> vendorsById = new HashMap<>();

	public FrameLayout mapContainer;
	public LinearLayout vendorInfoLayout;
	public TextView vendorNameView;
	public TextView vendorDetailView;
	public LatLng selectedLatLng;

	public ProgressDialog loadingDialog;

	public String guestType = null;

	public boolean gpsEnabled = false;


	public Handler gpsSettingsHandler = new Handler(msg -> {
		startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		return true;
	});

	public View.OnClickListener clickListener = view-> {
		switch (view.getId()) {
			case R.id.tt_yoltarifi:
			case R.id.tv_yol_tarifi:
				openNavigation();
				break;
			case R.id.layout_back:
				this.onBackPressed();
				break;
			default:
				break;
		}
	};

	public ResponseCallback resellerCallback = new ResponseCallback() {
		@Override
		public void onResponse(String response) {
			try {
				VendorCoordinates coordinates = gson.fromJson(response, VendorCoordinates.class);
				// Only "9999" counts as success. "7777" and "7788" take the access-denied path,
				// and every other code shows the server's message.
				if (coordinates.getErrorCode().equals("9999")) {
					resellers = coordinates.getResellerBeanList();
					addVendorMarkers();
				} else {
					if (coordinates.getErrorCode().equals("7777") || coordinates.getErrorCode().equals("7788")) {
						String accessDenied = coordinates.getErrorMessage();
						handleSessionFinished(accessDenied);
					} else {
						String errorMessage = coordinates.getErrorMessage();
						DialogHelper.showAlert(EnYakinAveaActivity.this, errorMessage);
					}

				}
			} catch (Exception ex){
				// Also catches parse failures and a missing error code.
				showServerError();
			}
		}
	};

	/**
	 * Callers must already hold location permission, since setMyLocationEnabled throws
	 * SecurityException without it. Markers are added here too, because the reseller list can
	 * arrive before the map is ready.
	 */
	@SuppressLint("MissingPermission")
	public final void setupMap() {
		googleMap.getUiSettings().setMyLocationButtonEnabled(true);
		googleMap.setMyLocationEnabled(true);
		MapsInitializer.initialize(this);
		moveCameraToLocation();

		addVendorMarkers();
	}

	public final void addVendorMarkers() {
		if (googleMap == null) {
			return;
		}

		if (resellers == null || resellers.size() == 0) {
			return;
		}

		// lastLocation is non-null here: resellers is only filled after loadVendors has run with a
		// known location.
		LatLng latLng = new LatLng(lastLocation.getLatitude(),
				lastLocation.getLongitude() );
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13);
		googleMap.animateCamera(cameraUpdate);

		for (ResellerBean bean : resellers) {

			// A malformed coordinate throws NumberFormatException. On the response path the
			// callback's catch turns it into the general error.
			Double latitude = Double.parseDouble(bean.getLat());
			Double longitude = Double.parseDouble(bean.getLon());
			LatLng vendorLatLng = new LatLng(latitude, longitude);

			MarkerOptions options = new MarkerOptions();
			options.position(vendorLatLng);
			options.snippet("Demo Operator App");
			options.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin));

			Marker marker = googleMap.addMarker(options);
			// Marker ids key the lookup table so a tapped marker can be mapped back to its
			// reseller.
			vendorsById.put(marker.getId(), bean);
		}

		googleMap.setOnMarkerClickListener(marker -> {

			// Mesafeyi y eksenine ceviriyoruz kamerayi hareket ettirmek icin
			DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float logicalDensity = metrics.density;
			// The camera is moved so the tapped marker sits 200dp below the top of the map
			// container. For example, a height of 1600px at density 2.5 gives 800 - 500 = 300px,
			// so the marker ends 500px from the top.
			float transY = (mapContainer.getHeight() / 2) - (logicalDensity * 200);

			Projection projection = googleMap.getProjection();
			selectedLatLng = marker.getPosition();

			Point markerScreenPoint = projection.toScreenLocation(selectedLatLng);
			Point targetPoint = new Point(markerScreenPoint.x, markerScreenPoint.y + (int)transY);

			LatLng targetLatLng = projection.fromScreenLocation(targetPoint);
			CameraUpdate markerCameraUpdate = CameraUpdateFactory.newLatLng(targetLatLng);
			googleMap.animateCamera(markerCameraUpdate);

			// Returning true below suppresses the map's default centring and info window, so the
			// info window is opened here by hand.
			marker.showInfoWindow();

			ResellerBean bean = vendorsById.get(marker.getId());
			vendorNameView.setText(bean.getBayiAdi());
			vendorDetailView.setText(bean.getAdres());
			vendorInfoLayout.setVisibility(View.VISIBLE);

			showNavigationButton();

			return true;
		});

		// Tapping empty map hides the reseller panel again.
		googleMap.setOnMapClickListener(clicked -> vendorInfoLayout.setVisibility(View.GONE));

	}

	@SuppressLint("MissingPermission")
	public final void startLocationUpdates() {
		showLoading();

		if (fusedLocationClient == null) {
			fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
		}

		LocationRequest locationRequest = LocationRequest.create()
				.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
				.setInterval(15000);

		locationCallback = new LocationUpdateCallback(this);
		// With a null looper, callbacks run on the calling thread's looper, which is the main
		// thread when called from onResume. A new callback is made on every resume and removed in
		// onPause.
		fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
	}

	public void promptEnableLocation() {
		// gpsEnabled is refreshed here, and onResume reads it right after, so this call must stay
		// before that check.
		gpsEnabled = isLocationEnabled();
		if (!gpsEnabled) {
			DialogHelper.showConfirmDialog(this,null, getString(R.string.gps_network_not_enabled),
					true,  "Ayarlar", "Vazge\u00e7", gpsSettingsHandler, errorDialogHandler);
		}
	}


	public void loadVendors() {
		if (lastLocation == null) {
			// Without a fix, the camera shows a fixed wide view at zoom 4.5 and no request is
			// sent.
			LatLng fallback = new LatLng(38.86436639465112, 35.654905177652836);
			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(fallback, 4.5f);
			googleMap.moveCamera(cameraUpdate);
			return;
		}

		// A list already fetched is reused, so resuming never refetches.
		if (resellers != null) {
			addVendorMarkers();
			return;
		}

		HttpRequest request = new HttpRequest(this, resellerCallback);
		String latitude = String.valueOf(lastLocation.getLatitude());
		String longitude = String.valueOf(lastLocation.getLongitude());

		// Any non-null guestType takes the guest endpoint, while screen tracking only checks for
		// "guest".
		if (guestType == null) {

			String msisdn = User.getInstance().getCustomerBean().getMsisdn();
			String token = User.getInstance().getUserToken();
			String url = RequestParams.BASE_URL + RequestParams.CUSTOMER_PATH + msisdn + RequestParams.NEAREST_RESELLERS;
			request.setUrl(url);

			String params = RequestParams.nearestResellersParams(this, msisdn, token, latitude, longitude, "500");
			request.setParams(params);

		} else {
			String url = RequestParams.BASE_URL + RequestParams.GUEST_PATH + RequestParams.GUEST_NEAREST_RESELLERS;
			request.setUrl(url);
			request.setParams(RequestParams.guestNearestResellersParams(this, latitude, longitude, "500"));
		}

		request.setMethod(HttpRequest.Method.GET);
		request.setCacheEnabled(false);
		request.setShowLoading(true);
		request.start();
	}

	public final void moveCameraToLocation() {
		if (googleMap == null) {
			return;
		}

		if (lastLocation == null) {
			LatLng fallback = new LatLng(38.86436639465112, 35.654905177652836);
			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(fallback, 4.5f);
			googleMap.moveCamera(cameraUpdate);
		} else {
			LatLng latLng = new LatLng(lastLocation.getLatitude(),
					lastLocation.getLongitude() );
			// The first fix zooms to 10, and adding markers later zooms in to 13.
			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 10);
			googleMap.moveCamera(cameraUpdate);
		}
	}


	public void showNavigationButton() {
		if (getSupportActionBar() == null) {
			return;
		}
		View root = getSupportActionBar().getCustomView();

		TextView button = (TextView)root.findViewById(R.id.tt_yoltarifi);
		button.setVisibility(View.VISIBLE);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar(getString(R.string.AYARLAR_enyakinavea));

		setContentView(R.layout.enyakinavea);

		guestType = getIntent().getStringExtra("guesttype");

		mapContainer = findViewById(R.id.layout_enyakinavea);
		vendorInfoLayout = findViewById(R.id.layout_vendor_info);
		vendorNameView = findViewById(R.id.tv_vendor_name);
		vendorDetailView = findViewById(R.id.tv_vendor_detail);
        findViewById(R.id.tv_yol_tarifi).setOnClickListener(clickListener);

        vendorInfoLayout.setVisibility(View.GONE);

		mapView = findViewById(R.id.mapview);
		// MapView needs its host's lifecycle calls forwarded, here and in onResume, onPause and
		// onDestroy.
		mapView.onCreate(savedInstanceState);
		mapView.getMapAsync(this);
	}

	public final void showLoading() {
		loadingDialog = ProgressDialog.show(this,null, getString(R.string.loading));
		// Back dismisses the dialog, but touches outside it do not.
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}

		if ("guest".equals(guestType)) {
			trackScreen("MisafirEnYakinTt");
		} else {
			trackScreen("MobilEnYakinTt");
		}
		// promptEnableLocation must run before the next check because it updates gpsEnabled.
		if (isPlayServicesAvailable()) {
			if ( !gpsEnabled ) {
				promptEnableLocation();
			}
		}
		if (isPlayServicesAvailable() && gpsEnabled ) {
			startLocationUpdates();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
		// Updates stop while paused and restart with a fresh callback in onResume.
		stopLocationUpdates();
	}


	public final void stopLocationUpdates() {
		if (fusedLocationClient != null && locationCallback != null) {
			fusedLocationClient.removeLocationUpdates(locationCallback);
		}
	}

    public final void openNavigation() {
        Handler handler = new Handler(msg -> {
            launchMapsNavigation();
            return true;
        });
        String message = getString(R.string.prompt_open_navigation);
        String positive = getString(R.string.AlertDialog_OKButton);
        String negative = getString(R.string.AlertDialog_IptalButton);
        DialogHelper.showConfirmDialog(this,null, message,
                true,  positive, negative, handler, null);
    }

	public final void launchMapsNavigation() {

		String vendorName = vendorNameView.getText().toString();
		// selectedLatLng is set by a marker tap, which is also the only thing that makes the
		// navigation buttons visible.
		String coordinates = selectedLatLng.latitude + "," + selectedLatLng.longitude;
		// The label is URI-encoded so spaces or parentheses in the name do not break the geo
		// query.
		Uri mapsNav = Uri.parse("geo:" + coordinates + "?q=" + coordinates
				+ "(" + Uri.encode(vendorName) + ")");
		Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapsNav);
		// Limiting the intent to the Google Maps package makes startActivity throw when that app
		// is missing, and this is handled below.
		mapIntent.setPackage("com.google.android.apps.maps");
		try {
			startActivity(mapIntent);
		} catch (ActivityNotFoundException ex) {
			Logger.logException(ex);
			// Google Maps app is not available
			String message = getString(R.string.warning_google_maps_not_found);
			DialogHelper.showAlert(this, message);
		}
	}

	public void setupActionBar(String title) {
		if (getSupportActionBar() == null) {
			return;
		}
		setActionBarLayout(R.layout.actionbar_enyakintt);
		View root = getSupportActionBar().getCustomView();
		LinearLayout back = root.findViewById(R.id.layout_back);
		TextView titleView = root.findViewById(R.id.tv_actionbar_title);
		TextView navigationButton = root.findViewById(R.id.tt_yoltarifi);
		if (title == null) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}
		navigationButton.setOnClickListener(clickListener);

		back.setOnClickListener(clickListener);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		this.googleMap = googleMap;
		setupMap();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}
	}

	public final boolean isPlayServicesAvailable() {
		GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
		int errorCode = availability.isGooglePlayServicesAvailable(this);
		return errorCode == ConnectionResult.SUCCESS;
	}

	public boolean isLocationEnabled(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int locationMode = 0;
			try {
				locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);
			} catch (Settings.SettingNotFoundException e) {
				// A missing LOCATION_MODE setting is treated as location off.
				return false;
			}
			return locationMode != Settings.Secure.LOCATION_MODE_OFF;
		} else {
			String locationProviders = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
			// Before KitKat, location counts as on when any provider is allowed.
			return !TextUtils.isEmpty(locationProviders);
		}
	}

	public final void updateLocation(LocationResult result) {

		// Only the first fix centres the camera and triggers the reseller request. Later fixes
		// just replace lastLocation.
		if (lastLocation == null) {
			lastLocation = result.getLastLocation();
			moveCameraToLocation();
			loadVendors();
		} else {
			lastLocation = result.getLastLocation();
		}

		// Safe to call on every update, since the dialog reference is cleared after the first
		// dismissal.
		dismissLoading();
	}

	public final void dismissLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}


	/**
	 * Static, with a weak reference, so a registered callback does not keep a finished activity
	 * alive. Results arriving after collection are dropped.
	 */
	public static class LocationUpdateCallback extends LocationCallback {
		public WeakReference<EnYakinAveaActivity> activityRef;
		public LocationUpdateCallback(EnYakinAveaActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void onLocationResult(LocationResult locationResult) {
			EnYakinAveaActivity activity = activityRef.get();
			if (activity != null) {
				activity.updateLocation(locationResult);
			}
		}
	}
}
