package com.melveren.oim.abonelik.tivibu.existing_package;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvevex.AveaOIM.R;
import unnamed.FragmentExistingTivibuPackageDetailBinding;
import unnamed.BackPressHandler;
import unnamed.DrawableDividerDecoration;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.config.RemoteConfig;
import com.melveren.oim.ith.DatePickerDialogFragment;
import com.melveren.oim.ith.PackageChangeOrder;
import com.melveren.oim.kullanici.PhoneKullaniciMenuFragment;
import com.melveren.oim.util.CrashReporter;
import com.melveren.oim.util.DateFormats;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Shows a pending Tivibu package order and lets the user change its start date or cancel it; a
 * back press after any change attempt goes to menu 13.
 */
public class ExistingTivibuPackageDetailFragment extends BaseFragment implements BackPressHandler {

    private FragmentExistingTivibuPackageDetailBinding binding;

    private ExistingTivibuPackageViewModel viewModel;
    private ExistingPackageAdapter adapter;
    private Calendar originalDate;
    private PackageChangeOrder packageOrder;

    private ProgressDialog progressDialog;
    private Calendar newDate = null;

    private boolean isUpdated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without this argument, packageOrder stays null and populateOrder leaves the order
            // views hidden.
            packageOrder = getArguments().getParcelable("ARG_TIVIBU_PACKAGE_ORDER");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        navigator.setCurrentDestination(87);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_existing_tivibu_package_detail, container, false);
        viewModel = new ViewModelProvider(this).get(ExistingTivibuPackageViewModel.class);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        setupListeners();
        setupRecyclerView();
        initProgressDialog();
        // Must run after inflation so it can rewrite the layout's own text.
        updateChangeCountText();
        populateOrder();
    }

    private void setupListeners() {
        binding.btnChangePackage.setOnClickListener(v -> onChangePackageClicked());
        binding.btnConfirm.setOnClickListener(v -> onConfirmClicked());
        binding.dateSection.dateContainer.setOnClickListener(v -> showDatePicker());
        binding.dateSection.dateCheckBox.setOnCheckedChangeListener((button, checked) -> onDateCheckChanged(checked));
    }

    private void setupRecyclerView() {
        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_vertical);
        binding.actionsList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.actionsList.addItemDecoration(new DrawableDividerDecoration(divider));

        ArrayList<String> items = new ArrayList<>();
        adapter = new ExistingPackageAdapter(items);
        binding.actionsList.setAdapter(adapter);
    }

    private void initProgressDialog() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.processing));
        progressDialog.setCancelable(false);
    }

    private void populateOrder() {
        if (packageOrder != null) {
            binding.btnChangePackage.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.pendingContainer.setVisibility(View.VISIBLE);

            try {
                // A null start date can make parse throw NullPointerException, which the
                // multi-catch below also handles.
                Date date = DateFormats.API.parse(packageOrder.getStartDate());

                // If parse returns null, originalDate stays as the current time.
                originalDate = Calendar.getInstance();
                if (date != null) {
                    originalDate.setTimeInMillis(date.getTime());
                }

                binding.dateSection.dateContainer.setVisibility(View.VISIBLE);
                scheduleScrollToBottom();

                // The tag holds the chosen Calendar and is read back by confirm, submit and the
                // picker. A non-null tag means a date is set.
                binding.dateSection.dateText.setTag(originalDate);
                binding.dateSection.dateText.setText(DateFormats.DISPLAY.format(originalDate.getTime()));
                // Checking the box here runs onDateCheckChanged; because the tag is already set,
                // no picker opens.
                binding.dateSection.dateCheckBox.setChecked(true);
            } catch (ParseException | NullPointerException e) {
                CrashReporter.report(e);
                e.printStackTrace();
            }

            // Runs even if date parsing failed, so name and description are still shown.
            List<String> items = new ArrayList<>();
            items.add(packageOrder.getName());
            items.add(packageOrder.getDescription());
            adapter.setItems(items);
        }
    }

    private void onDateCheckChanged(boolean checked) {
        if (checked) {
            binding.dateSection.dateContainer.setVisibility(View.VISIBLE);
            scheduleScrollToBottom();
            // Opens the picker only when no date was set before, so re-checking keeps the earlier
            // choice.
            if (binding.dateSection.dateText.getTag() == null) {
                showDatePicker();
            }
        } else {
            binding.dateSection.dateContainer.setVisibility(View.GONE);
        }
    }

    private void onConfirmClicked() {
        if (binding.dateSection.dateCheckBox.isChecked()) {
            // A date is required only while the box is checked; unchecked, submitChange sends an
            // empty date string.
            Calendar selectedDate = (Calendar) binding.dateSection.dateText.getTag();
            if (selectedDate == null) {
                showMessage(getString(R.string.ith_date_not_selected));
                return;
            }
            if (packageOrder!=null && originalDate != null) {
                // originalDate stays null if parsing failed in populateOrder; the general consent is asked then.
                String message = getString(R.string.ith_tivibu_update_date_consent,
                        DateFormats.API.format(originalDate.getTime()),
                        DateFormats.API.format(selectedDate.getTime()));

                showConfirmDialog(message,
                        getString(R.string.AlertDialog_ConfirmButton_melveren),
                        getString(R.string.AlertDialog_VazgecButton_melveren),
                        (dialog, which) -> submitChange(), null);
            }else {
                String message = getString(R.string.ith_consent_message);
                showConfirmDialog(message,
                        getString(R.string.AlertDialog_ConfirmButton_melveren),
                        getString(R.string.AlertDialog_VazgecButton_melveren),
                        (dialog, which) -> submitChange(), null);
            }
        } else {
            submitChange();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press; false falls back to the default handling.
        if (isUpdated){
            navigator.navigate(13, null);
            return true;
        }
        return false;
    }

    private void submitChange() {
        Calendar selectedDate = (Calendar) binding.dateSection.dateText.getTag();
        newDate = selectedDate;

        // An empty string means no date was chosen.
        String request = (newDate == null || !binding.dateSection.dateCheckBox.isChecked())
                ? "" : DateFormats.REQUEST.format(newDate.getTime());

        // Without an order, no package id is sent and ExistingOrder is false.
        PackageChangeRequest changeRequest = new PackageChangeRequest(
                userSession,
                packageOrder != null ? packageOrder.getPackageId() : null,
                request,
                packageOrder != null,
                null
        );

        viewModel.changePackage(changeRequest).observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case LOADING:
                    progressDialog.show();
                    break;

                case SUCCESS:
                    progressDialog.dismiss();

                    ChangeResponse response = result.data;
                    // Only result code "100" counts as success; any other code with a response
                    // shows the server message and then goes to the menu.
                    if (response != null && response.getResultCode().equals("100")) {
                        binding.successContainer.setVisibility(View.VISIBLE);
                        binding.pendingContainer.setVisibility(View.GONE);
                        binding.scrollView.setVisibility(View.GONE);

                        String message = getString(R.string.ith_tivibu_update_success_message,
                                originalDate != null ? DateFormats.API.format(originalDate.getTime())
                                        : packageOrder.getStartDate(),
                                DateFormats.API.format(newDate.getTime()));

                        binding.messageText.setText(message);
                    } else if (response != null) {
                        showAlert(response.getMessage(), (dialog, which) -> navigateToMenu());
                    }
                    // Set after any SUCCESS, including a failed result code, so back now goes to
                    // the menu.
                    isUpdated = true;
                    break;

                case ERROR:
                    progressDialog.dismiss();
                    showMessage(result.message);
                    // An error also marks the screen as updated, so back still leaves it.
                    isUpdated = true;
                    break;
            }
        });

    }

    private void updateChangeCountText() {
        // the layout text holds "2" as a placeholder for the configured change limit
        String text = binding.changeCountText.getText().toString();
        // Replaces every "2" in the text, not just the placeholder; a null config value makes
        // replace throw.
        text = text.replace("2", RemoteConfig.getInstance().getString("internet_max_package_change_count"));
        binding.changeCountText.setText(text);
    }

    private void showDatePicker() {
        Calendar current = (Calendar) binding.dateSection.dateText.getTag();
        DatePickerDialogFragment dialog = viewModel.createDatePicker(current);
        dialog.setListener(new DatePickerDialogFragment.Listener() {
            @Override
            public void onDialogCancelled() {

            }

            @Override
            public void onDateSet(int year, int month, int day) {
                // The month is zero-based, as the Calendar constructor expects, and the time is
                // midnight in the default zone.
                Calendar selected = new GregorianCalendar(year, month, day);
                binding.dateSection.dateText.setText(DateFormats.DISPLAY.format(selected.getTime()));
                binding.dateSection.dateText.setTag(selected);
                binding.dateSection.dateText.setVisibility(View.VISIBLE);
            }
        });
        dialog.show(getChildFragmentManager(), "date-picker");
    }

    private void scheduleScrollToBottom() {
        Handler handler = new Handler();
        // The delay lets the newly visible date section lay out before scrolling, so FOCUS_DOWN
        // reaches the real bottom.
        handler.postDelayed(this::scrollToBottom, 100);
    }

    public void scrollToBottom() {
        Activity activity = getActivity();
        if (activity != null) {
            // Skipped once the fragment is detached; binding may still point to a destroyed view.
            activity.runOnUiThread(() -> binding.scrollView.fullScroll(View.FOCUS_DOWN));
        }
    }

    private void showAlert(String message, DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        alert.setTitle(getString(R.string.ttoim));
        alert.setMessage(message);
        alert.setCancelable(false);
        alert.setNeutralButton(R.string.tamam, listener);
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    private void navigateToMenu() {
        Bundle bundle = new Bundle();
        bundle.putInt("menu", PhoneKullaniciMenuFragment.MENU_ID);
        navigator.navigate(0, bundle);
    }

    private void onChangePackageClicked() {
        showConfirmDialog(getString(R.string.ith_package_change_consent,
                        originalDate != null ? DateFormats.API.format(originalDate.getTime())
                                : packageOrder.getStartDate()),
                getString(R.string.AlertDialog_OKButton_melveren),
                getString(R.string.AlertDialog_VazgecButton_melveren),
                this::onPackageChangeConsent, null);
    }

    public void onPackageChangeConsent(DialogInterface dialog, int which) {
        // Consent to a change starts a cancel request for the current order.
        requestCancelPackage();
    }

    private void requestCancelPackage() {
        PackageCancelRequest changeRequest = new PackageCancelRequest(
                userSession,
                packageOrder.getPackageId()
        );

        viewModel.cancelPackage(changeRequest).observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case LOADING:
                    progressDialog.show();
                    break;

                case SUCCESS:
                    progressDialog.dismiss();

                    CancelResponse response = result.data;

                    // Success here is HTTP-style status 200, unlike the "100" result code used for
                    // changes.
                    if (response != null && response.getStatusCode() == 200) {
                        // Clear state before navigation
                        packageOrder = null;

                        Bundle bundle = new Bundle();
                        bundle.putInt("comingFrom", 0);
                        // Navigates to this same screen's destination with no order argument, so
                        // the new instance shows no order.
                        navigator.navigate(87, bundle);

                    } else {
                        // Shows result.message, not a message from the response body; this may be
                        // empty on a non-200 SUCCESS.
                        showMessage(result.message);
                    }
                    break;

                case ERROR:
                    progressDialog.dismiss();
                    showMessage(result.message);
                    break;
            }
        });
    }
}
