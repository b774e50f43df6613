package com.zenmefen.oim.more.network_services.caller_id;

import android.os.Bundle;
import android.util.Pair;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import org.apache.commons.lang3.StringUtils;

import unnamed.NetworkServicesCallerIdBinding;
import unnamed.CallerIdViewModel;
import unnamed.CallerIdViewModelFactory;
import unnamed.EventObserver;
import unnamed.Repository;

/**
 * Screen for turning caller ID on or off; every change is applied only after the user confirms a
 * dialog.
 */
public class CallerIdActivity extends BaseMobileActivity {

    private CallerIdViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.network_services_caller_id));

        NetworkServicesCallerIdBinding callerIdBinding = DataBindingUtil
                .setContentView(this, R.layout.network_services_caller_id);
        viewModel = new ViewModelProvider(this, new CallerIdViewModelFactory(new Repository(this))).get(CallerIdViewModel.class);
        callerIdBinding.setViewModel(viewModel);
        observeViewModel();
    }

    private void observeViewModel() {
        // Loading starts before the observers attach; LiveData still hands the latest value to an
        // observer added afterwards.
        viewModel.load();
        viewModel.getCallerIdState().observe(this, new EventObserver<>(status -> showCallerIdDialog(status)));

        viewModel.getErrorMessage().observe(this, new EventObserver<>(message -> {
            // Empty or null messages are skipped so no blank alert is shown.
            if (StringUtils.isNotEmpty(message))
                OimAlertDialog.builder().message(message).show(this);
        }));

        viewModel.getUpdated().observe(this, value -> {
        });

        viewModel.getStatus().observe(this, new EventObserver<>(this::showCallerIdDialog));
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilArayaniBil");
    }

    /**
     * first holds the state to apply on confirm and second holds the prompt text; declining
     * changes nothing.
     */
    private void showCallerIdDialog(Pair<Boolean, String> result) {
        OimAlertDialog.builder()
                .message(result.second)
                .positiveButton(R.string.onay_short, () -> viewModel.setCallerIdEnabled(result.first))
                .negativeButton(R.string.vazgec, null)
                .cancelable(false)
                .show(this);
    }
}
