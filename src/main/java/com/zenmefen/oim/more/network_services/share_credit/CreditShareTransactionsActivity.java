package com.zenmefen.oim.more.network_services.share_credit;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import org.apache.commons.lang3.StringUtils;

import unnamed.CreditShareNavigator;
import unnamed.CreditShareViewModel;
import unnamed.EventObserver;

public class CreditShareTransactionsActivity extends BaseMobileActivity {

    private CreditShareViewModel viewModel;
    private CreditShareNavigator navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.network_services_share_credit));
        viewModel = new ViewModelProvider(this).get(CreditShareViewModel.class);
        navigator = new CreditShareNavigator(this);
        observeViewModel();
        // Observers are registered before the status check starts, so a result posted right away
        // still reaches onResult.
        viewModel.checkServiceStatus();
    }

    private void observeViewModel() {
        viewModel.getStatusResult().observe(this, new EventObserver<>(this::onResult));
        viewModel.getLoading().observe(this, this::setLoading);
        // Empty messages are dropped here, so no blank alert is shown.
        viewModel.getErrorMessage().observe(this, new EventObserver<>(message -> {
            if (StringUtils.isNotEmpty(message))
                OimAlertDialog.builder().setMessage(message).show(this);
        }));
    }

    /**
     * A failed status check opens the service screen, and a successful one opens the transactions
     * screen.
     */
    public void onResult(boolean isSucceeded) {

        if (!isSucceeded) {
            navigator.showServiceScreen();
        } else {
            navigator.showTransactionsScreen();
        }
    }
}
