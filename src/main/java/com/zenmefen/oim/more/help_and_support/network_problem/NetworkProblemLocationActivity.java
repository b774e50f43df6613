package com.zenmefen.oim.more.help_and_support.network_problem;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.provider.Settings;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import java.util.Calendar;

import org.apache.commons.lang3.time.DateUtils;

import unnamed.ActivityHelpNetworkProblemLocationBinding;
import unnamed.ErrorMessageResolver;
import unnamed.EventObserver;
import unnamed.LocationPickListener;
import unnamed.LocationRequester;
import unnamed.LocationUpdateListener;
import unnamed.LocationViewModel;
import unnamed.MapController;
import unnamed.MapFactory;
import unnamed.MapReadyCallback;
import unnamed.MarkerInfo;
import unnamed.PermissionHelper;
import unnamed.ThemeProvider;

/**
 * Lets the user pick where and when a network problem happened on a map, then submits both.
 */
public class NetworkProblemLocationActivity extends BaseMobileActivity
        implements MapReadyCallback, LocationPickListener, LocationUpdateListener {

    private MapController mapController;
    private LocationRequester locationRequester;
    private LocationViewModel viewModel;
    private MarkerInfo marker;
    private Location selectedLocation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.help_and_support_problem_location_and_time));
        viewModel = new ViewModelProvider(this).get(LocationViewModel.class);
        ActivityHelpNetworkProblemLocationBinding binding = DataBindingUtil.inflate(
                getLayoutInflater(), R.layout.activity_help_network_problem_location, null, false);
        binding.setViewModel(viewModel);
        setContentView(binding.getRoot());

        viewModel.getDateClickEvent()
                .observe(this, new EventObserver<>(fire -> {
                    if (fire) {
                        showDatePicker();
                    }
                }));

        viewModel.getTimeClickEvent()
                .observe(this, new EventObserver<>(fire -> {
                    if (fire) {
                        showTimePicker();
                    }
                }));

        viewModel.getSubmitEvent().observe(this, new EventObserver<>(fire -> {
            if (fire){
                // Checks run in a fixed order, location, then date, then time, so only the first
                // missing field is reported.
                if (marker == null || marker.getLocation() == null) {
                    OimAlertDialog.builder()
                            .setMessage(ErrorMessageResolver.resolve(this,
                                    R.string.help_and_support_warning_select_location,
                                    "18501"))
                            .show(this);
                } else if (viewModel.getDateText().get().isEmpty()) {
                    OimAlertDialog.builder()
                            .setMessage(ErrorMessageResolver.resolve(this,
                                    R.string.help_and_support_warning_select_date, "18502"))
                            .show(this);
                } else if (viewModel.getTimeText().get().isEmpty()){
                    OimAlertDialog.builder()
                            .setMessage(ErrorMessageResolver.resolve(this,
                                    R.string.help_and_support_warning_select_time, "18503"))
                            .show(this);
                } else {
                    viewModel.submit();
                    // The activity closes right after submit; the view model must not need this
                    // activity afterwards.
                    finish();
                }
            }
        }));

        MapFactory factory = new MapFactory(getApplicationContext());
        mapController = factory.createController(R.id.map_view, getSupportFragmentManager());
        locationRequester = factory.createRequester();

        // The map view needs the saved state to restore itself, and requestMap later calls
        // onMapReady.
        mapController.create(savedInstanceState);
        mapController.requestMap(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapController.resume();
        // Runs on every resume so returning from the settings screen or a permission prompt
        // re-checks location.
        checkLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Updates stop on pause and restart from onResume via checkLocation, so they never run in
        // the background.
        locationRequester.stop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapController.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 3 must match the one used in checkLocation.
        if (PermissionHelper.handleResult(this,
                3, requestCode,
                permissions, grantResults)) {
            startLocationUpdates();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onMapReady() {
        mapController.configure(this);
        // The camera is positioned first, then any location saved in the view model overrides the
        // marker.
        moveToSelectedLocation();
        showSavedLocation();
    }

    @Override
    public void onLocationPicked(Location location) {
        updateMarker(location);
    }

    private void checkLocation() {
        if (ErrorMessageResolver.isLocationEnabled(this)) {
            if (PermissionHelper.hasPermission(this, "android.permission.ACCESS_FINE_LOCATION")) {
                startLocationUpdates();
            } else {
                PermissionHelper.requestPermission(this, 3, "android.permission.ACCESS_FINE_LOCATION",
                        getString(R.string.help_and_support_warning_location_permission));
            }
        } else {
            OimAlertDialog.builder()
                    .setMessageRes(R.string.help_and_support_warning_location_services)
                    .setPositiveButton(R.string.ayarlar, () -> startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .setNegativeButton(R.string.tamam, null)
                    .show(this);
        }
    }

    private void showDatePicker() {
        // Dialog açıldığında önceden seçilmiş olan tarihin gösterilmesi için
        Calendar selected = viewModel.getSelectedDate();

        Calendar max = Calendar.getInstance();
        Calendar min = Calendar.getInstance();
        // Selectable dates span from one month ago to now.
        min.add(Calendar.MONTH, -1);

        // Widening milliseconds to their extremes keeps the current instant inside the picker
        // bounds.
        min.set(Calendar.MILLISECOND, min.getMinimum(Calendar.MILLISECOND));
        max.set(Calendar.MILLISECOND, max.getMaximum(Calendar.MILLISECOND));

        DatePickerDialog datePickerDialog = createDatePicker(this, selected, (view, year, month, dayOfMonth) -> {
            selected.set(Calendar.YEAR, year);
            selected.set(Calendar.MONTH, month);
            selected.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            // Tarih değiştiğinde, ileri bir zaman mı seçilmiş diye tekrar kontrol ediliyor
            viewModel.notifyDateChanged();
            // If today is picked with a time later than now, the stored time is cleared so no
            // future moment remains selected.
            if (DateUtils.isSameDay(selected, max) && selected.getTimeInMillis() > max.getTimeInMillis()) {
                viewModel.resetTime();
            }
        });

        datePickerDialog.getDatePicker().setMaxDate(max.getTimeInMillis());
        datePickerDialog.getDatePicker().setMinDate(min.getTimeInMillis());
        datePickerDialog.show();
    }

    private void showTimePicker() {
        Calendar selected = viewModel.getSelectedDate();
        Calendar max = Calendar.getInstance();

        // Edits the same Calendar returned by the view model, so the chosen hour and minute land
        // there directly.
        TimePickerDialog timePickerDialog = createTimePicker(this, selected, (timePicker, i, i1) -> {
            selected.set(Calendar.HOUR_OF_DAY, i);
            selected.set(Calendar.MINUTE, i1);

            // Eğer selected saat ileri bir zaman ise, dialog gösteriliyor
            if (DateUtils.isSameDay(selected, max) &&
                    selected.getTimeInMillis() > max.getTimeInMillis()) {
                OimAlertDialog.builder()
                        .setMessage(ErrorMessageResolver.resolve(this,
                                R.string.help_and_support_warning_future_time,
                                "18504"))
                        .show(this);

                // Zamanı boşaltıyoruz
                viewModel.resetTime();
            } else {
                viewModel.setTime();
            }
        });

        timePickerDialog.show();
    }

    private DatePickerDialog createDatePicker(Context context, Calendar selected, DatePickerDialog.OnDateSetListener listener){
        int style = ThemeProvider.get().getPickerDialogTheme();

        return new DatePickerDialog(context, style,
                listener,
                selected.get(Calendar.YEAR),
                selected.get(Calendar.MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
    }

    private TimePickerDialog createTimePicker(Context context, Calendar selected, TimePickerDialog.OnTimeSetListener listener){
        int style = ThemeProvider.get().getPickerDialogTheme();
        return new TimePickerDialog(context, style, listener,
                selected.get(Calendar.HOUR_OF_DAY),
                selected.get(Calendar.MINUTE), true);
    }

    private void updateMarker(Location location) {
        // A single marker is created once and then moved, keeping the view model location in step.
        if (marker == null) {
            marker = mapController.addMarker(null, null, R.drawable.ic_map_marker, location, true);
        } else {
            marker.setLocation(location);
        }
        viewModel.setLocation(location);
    }

    private void moveToSelectedLocation(){
        if (selectedLocation == null) {
            // Türkiye'ye odaklan
            mapController.moveCamera(38.86436639465112, 35.654905177652836, 4.5f);
        } else {
            Location location = this.selectedLocation;
            // A location already chosen in the view model wins over the device fix, so a pick
            // survives recreation.
            if (viewModel.getSelectedLocation() != null && viewModel.getSelectedLocation().get() != null){
                location = viewModel.getSelectedLocation().get();
            }
            updateMarker(location);
            mapController.moveCamera(location.getLatitude(), location.getLongitude(), 15f);
        }
    }

    private void showSavedLocation() {
        if (viewModel.getSelectedLocation() != null && viewModel.getSelectedLocation().get() != null){
            updateMarker(viewModel.getSelectedLocation().get());
        }
    }

    private void startLocationUpdates() {
        if (MapFactory.isPlayServicesAvailable(getApplicationContext())) {
            if (selectedLocation == null) {
                setLoading(true);
            }
            // Requests updates every 15000 ms, 15 seconds; the loading state clears on the first
            // fix.
            locationRequester.start(this, 15000L);
        } else {
            showAlertDialog(getString(R.string.help_and_support_warning_play_services),
                    (dialog, which) -> finish());
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        // Only the first fix moves the camera and marker; later fixes just update the stored
        // location, leaving the user's pick in place.
        if (selectedLocation == null) {
            this.selectedLocation = location;
            moveToSelectedLocation();
            setLoading(false);
        } else {
            this.selectedLocation = location;
        }
        if (!mapController.isFollowingUser()) {
            mapController.setFollowingUser(true);
        }
    }
}
