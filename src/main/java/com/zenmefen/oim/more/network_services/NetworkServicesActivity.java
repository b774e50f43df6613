package com.zenmefen.oim.more.network_services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.UserDetails;
import com.obvevex.AveaOIM.R;

import org.apache.commons.lang3.StringUtils;

import unnamed.ItemAdapter;
import unnamed.ActivityNetworkServicesBinding;
import unnamed.NetworkServicesViewModel;
import unnamed.RemoteDataSource;
import unnamed.ServiceItems;
import unnamed.ServiceRepository;
import unnamed.EventObserver;

/**
 * mobil network services screen
 */

public class NetworkServicesActivity extends BaseMobileActivity {

    private ActivityNetworkServicesBinding binding;
    private NetworkServicesViewModel viewModel;

    public static void start(Context context) {
        final Intent intent = new Intent(context, NetworkServicesActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_network_services);
        binding.setLifecycleOwner(this);

        final NetworkServicesViewModelFactory factory = new NetworkServicesViewModelFactory(
                new ServiceRepository(this), new RemoteDataSource(this));

        viewModel = new ViewModelProvider(this, factory).get(NetworkServicesViewModel.class);
        // The load event passes its value to loadServices, the same method onResume calls.
        viewModel.getLoadEvent().observe(this, this::loadServices);
        viewModel.getFinishEvent().observe(this, new EventObserver<>(this::onFinishRequested));
        viewModel.getErrorMessage().observe(this, new EventObserver<>(this::showError));

        setupTitle();
        setupServiceList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is reloaded each time the screen returns to the
        // foreground, not only on first creation.
        loadServices("MobilTtMobilServisleri");
    }

    private void setupTitle() {
        final String title = getString(R.string.more_network_services_title);
        final UserDetails userDetails = User.getInstance().getDetails();
        // The user's service name takes priority as the title; the string resource is used when
        // details are missing or the name is null or empty.
        if (userDetails != null && StringUtils.isNotEmpty(userDetails.getServiceName()))
            setScreenTitle(userDetails.getServiceName());
        else
            setScreenTitle(title);
    }

    private void setupServiceList() {
        final ItemAdapter adapter = new ItemAdapter.Builder<>()
                .setItemBinder(ServiceItems::create)
                .setLayoutRes(R.layout.item_network_services)
                .setItems(viewModel.getServiceItems())
                .build();
        // Two columns per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setAdapter(adapter);
    }

    public void showError(String message) {
        // The dialog cannot be dismissed by back or outside tap; the user must pick continue,
        // which calls confirm, or cancel, which does nothing.
        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButton(R.string.devam, () -> viewModel.confirm())
                .setNegativeButton(R.string.FUS_btn_cancel, null)
                .setCancelable(false)
                .show(this);
    }

    private void loadServices(String screenName) {
        trackScreen(screenName);
        viewModel.loadServices();
    }

    private void onFinishRequested(Boolean finish) {
        finish();
    }

    /**
     * Ignores the requested class and always builds a NetworkServicesViewModel from both sources.
     */
    static class NetworkServicesViewModelFactory implements ViewModelProvider.Factory {
        private ServiceRepository repository;
        private RemoteDataSource dataSource;

        public NetworkServicesViewModelFactory(ServiceRepository repository, RemoteDataSource dataSource) {
            this.repository = repository;
            this.dataSource = dataSource;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new NetworkServicesViewModel(repository, dataSource);
        }
    }

}
