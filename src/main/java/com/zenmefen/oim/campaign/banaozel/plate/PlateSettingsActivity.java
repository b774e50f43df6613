package com.zenmefen.oim.campaign.banaozel.plate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityPlateSettingsBinding;
import unnamed.AdapterFactory;
import unnamed.ErrorMessageResolver;
import unnamed.PlateAdapter;
import unnamed.PlateInfo;
import unnamed.PlateRemoveRequest;
import unnamed.PlateUtils;
import unnamed.PlateViewModel;
import unnamed.RemainingUsage;
import unnamed.ScreenEvent;
import unnamed.Status;
import unnamed.Tracker;
import unnamed.UsageHistoryItem;
import unnamed.EventObserver;

/**
 * Lists registered plates and remaining usage for the campaign code passed in the intent, and adds
 * or removes plates after a confirmation dialog.
 */
public class PlateSettingsActivity extends BaseMobileActivity {

    private static final String EXTRA_CAMPAIGN_CODE = "campaign_code";
    private static final String EXTRA_CLASS_NAME = "class_name";

    private ActivityPlateSettingsBinding binding;
    private PlateViewModel viewModel;

    private PlateAdapter plateAdapter;
    private AdapterFactory<UsageHistoryItem> usageAdapter;

    private String addInfo;
    private String removeInfo;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setPageTitle(getString(R.string.plate_settings));

        binding = DataBindingUtil.setContentView(
                this,
                R.layout.activity_plate_settings);

        String code = getIntent().getStringExtra(EXTRA_CAMPAIGN_CODE);

        // The factory passes the campaign code to the view model; a missing extra reaches it as
        // null.
        viewModel = new ViewModelProvider(
                this,
                new PlateViewModelFactory(code))
                .get(PlateViewModel.class);

        binding.setViewModel(viewModel);

        // Observers and the input watcher are attached before the adapters exist, so the show
        // methods check the adapters for null.
        observeViewModel();
        setupInputWatcher();

        setupUsageHistoryList();
        setupPlateList();

        Tracker.getInstance().track(new ScreenEvent(Status.SUCCESS));
    }

    private void setupInputWatcher() {

        binding.plateInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The add button stays disabled while the input is empty or whitespace only.
                binding.addButton.setEnabled(
                        !StringUtils.isBlank(s.toString().trim()));
            }

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void afterTextChanged(Editable s) {}
        });
    }

    private void observeViewModel() {

        viewModel.getLoading()
                .observe(this, new EventObserver<>(this::setLoading));

        viewModel.getError()
                .observe(this, new EventObserver<>(this::showError));

        viewModel.getSuccess()
                .observe(this, new EventObserver<>(this::showSuccess));

        // Plate info and remaining usage are observed directly, so a null value reaches the show
        // methods, which then only clear loading.
        viewModel.getPlateInfo()
                .observe(this, this::showPlateInfo);

        viewModel.getRemainingUsage()
                .observe(this, this::showRemainingUsage);
    }

    private void setupUsageHistoryList() {

        usageAdapter = new AdapterFactory.Builder<UsageHistoryItem>()
                .setLayout(R.layout.item_plate_usage_history)
                .build();

        binding.usageHistoryList.setAdapter(usageAdapter);

        binding.usageHistoryList.addItemDecoration(
                new DividerItemDecoration(this,
                        DividerItemDecoration.VERTICAL));

        binding.usageHistoryList.setHasFixedSize(true);
    }

    private void setupPlateList() {

        plateAdapter = new PlateAdapter(this::showRemoveConfirmation);

        binding.plateList.setAdapter(plateAdapter);

        binding.plateList.addItemDecoration(
                new DividerItemDecoration(this,
                        DividerItemDecoration.VERTICAL));

        binding.plateList.setHasFixedSize(true);

        binding.addButton.setOnClickListener(this::onAddClicked);
    }

    private void onAddClicked(View v) {

        String plate = binding.plateInput.getText()
                .toString()
                .trim();

        // An invalid plate shows no dialog and gives no feedback here.
        if (ErrorMessageResolver.isValid(plate)) {
            showAddConfirmation();
        }
    }

    private void showPlateInfo(PlateInfo info) {

        if (info != null && plateAdapter != null) {

            binding.registrationStatusText
                    .setText(buildStatusText(info));

            binding.plateNameText
                    .setText(info.getPlateName());

            // These texts are kept for the confirmation dialogs; before the first plate info
            // arrives they are null and the fallback strings are used.
            addInfo = info.getAddDate();
            removeInfo = info.getOwner();

            plateAdapter.setPlates(info.getPlates());
        }

        setLoading(false);
    }

    private void showRemainingUsage(RemainingUsage usage) {

        if (usage != null && usageAdapter != null) {

            binding.remainingUsageLabel
                    .setText(getString(R.string.plate_remaining_usage_right));

            binding.remainingUsageValue
                    .setText(usage.getRemaining());

            binding.usageDateText
                    .setText(usage.getExpiryDate());

            usageAdapter.setItems(usage.getHistory());

            updateRemainingColor(usage);
        }

        setLoading(false);
    }

    private void updateRemainingColor(RemainingUsage usage) {

        // Only the exact string "0" turns the value red; a value such as "00" or " 0" keeps the
        // primary colour.
        if (usage.getRemaining().equals("0")) {
            binding.remainingUsageValue
                    .setTextColor(getResources().getColor(R.color.red));
        } else {
            binding.remainingUsageValue
                    .setTextColor(getResources().getColor(R.color.tv_primary));
        }
    }

    public void showError(String message) {

        if (message != null) {
            OimAlertDialog.builder()
                    .setMessage(message)
                    .show(this);
        }
    }

    private void showSuccess(String message) {

        // The dialog cannot be cancelled, so loading is only cleared through the positive button.
        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButton(R.string.tamam, () -> setLoading(false))
                .setCancelable(false)
                .show(this);
    }

    private void showAddConfirmation() {

        OimAlertDialog.builder()
                .setMessage(buildAddMessage(binding.plateInput.getText().toString()))
                .setPositiveButton(R.string.tamam, this::addPlate)
                .setNegativeButton(R.string.vazgec, () -> setLoading(false))
                .setCancelable(false)
                .show(this);
    }

    private void addPlate() {
        viewModel.addPlate(
                binding.plateInput.getText().toString().trim());

        // The input is cleared after the request is passed on, which also disables the add button
        // through the watcher.
        binding.plateInput.setText("");
        setLoading(false);
    }

    private String buildAddMessage(String plate) {
        return formatMessage(plate, addInfo, R.string.plate_popup_register_question);
    }

    /**
     * Builds "plate info", or "plate fallback" when info is blank; for example "34ABC123" and a
     * blank info give the plate, a space and the fallback string.
     */
    private String formatMessage(String plate, String info, int fallbackResId) {

        StringBuilder builder = new StringBuilder(plate)
                .append(" ");

        if (StringUtils.isNotBlank(info)) {
            return builder.append(info).toString();
        }

        return builder.append(getString(fallbackResId)).toString();
    }

    private String buildStatusText(PlateInfo info) {

        String empty = getString(R.string.plate_no_added);

        // With plates, the count fills the status format; for example three plates give the format
        // with 3.
        return PlateUtils.hasPlates(info.getPlates())
                ? String.format(getString(R.string.plate_current_status),
                info.getPlates().size())
                : empty;
    }

    @Override
    public void onBackPressed() {

        Intent intent = getIntent();

        // When opened from a deep link, back opens the activity named in the extra instead of the
        // previous screen.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {

            String className = getIntent().getStringExtra(EXTRA_CLASS_NAME);

            try {
                // A null class name throws a NullPointerException here; it is caught below, and the
                // finally block still finishes this activity.
                Class<?> clazz = Class.forName(className);

                Intent i = new Intent(this, clazz);

                startActivity(i);
            } catch (final ClassNotFoundException | NullPointerException ignored) {
            } finally {
                // The activity is finished whether or not the target class was found.
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    private void removePlate(PlateRemoveRequest request) {
        viewModel.removePlate(request.getPlate());
    }

    private void showRemoveConfirmation(PlateRemoveRequest request) {

        OimAlertDialog.builder()
                .setMessage(buildRemoveMessage(request.getPlate()))
                .setPositiveButton(R.string.tamam, () -> removePlate(request))
                .setNegativeButton(R.string.vazgec, () -> setLoading(false))
                .setCancelable(false)
                .show(this);
    }

    private String buildRemoveMessage(String plate) {
        return formatMessage(plate, removeInfo, R.string.plate_popup_unregister_question);
    }

    /**
     * Creates the view model with the campaign code and ignores the requested class.
     */
    static class PlateViewModelFactory implements ViewModelProvider.Factory {

        private final String campaignCode;

        PlateViewModelFactory(String campaignCode) {
            this.campaignCode = campaignCode;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new PlateViewModel(campaignCode);
        }
    }
}
