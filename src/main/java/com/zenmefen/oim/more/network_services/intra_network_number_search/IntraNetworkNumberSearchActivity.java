package com.zenmefen.oim.more.network_services.intra_network_number_search;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.contact.ContactActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import org.apache.commons.lang3.StringUtils;

import unnamed.IntraNetworkNumberSearchBinding;
import unnamed.IntraNetworkNumberSearchViewModel;
import unnamed.EventObserver;
import unnamed.NetworkServicesRepository;
import unnamed.PermissionHelper;

/**
 * Screen for checking whether a number is on the same network; the number can be typed or picked
 * from contacts.
 */
public class IntraNetworkNumberSearchActivity extends BaseMobileActivity {

    public static final int REQUEST_CONTACT = 1;
    private IntraNetworkNumberSearchViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.intra_network_number_search_service_title));

        IntraNetworkNumberSearchBinding binding = DataBindingUtil
                .setContentView(this, R.layout.network_services_intra_network_number_search);

        viewModel = new ViewModelProvider(this, new ViewModelFactory(new NetworkServicesRepository(this)))
                .get(IntraNetworkNumberSearchViewModel.class);
        binding.setViewModel(viewModel);
        observeViewModel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen tracking runs on every resume, not only on first creation.
        trackScreen("MobilSebekeIciMi");
    }

    private void observeViewModel() {
        viewModel.getLoading().observe(this, this::showLoading);
        viewModel.getMessage().observe(this, new EventObserver<>(message -> {
            // Empty messages are ignored so that no blank alert is shown.
            if (StringUtils.isNotEmpty(message)) {
                OimAlertDialog.builder().setMessage(message).show(this);
            }
        }));
        viewModel.getContactRequest().observe(this, new EventObserver<>(v -> requestContactPicker()));
    }

    public void requestContactPicker() {
        Intent intent = new Intent(this, ContactActivity.class);
        if (PermissionHelper.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            startActivityForResult(intent, REQUEST_CONTACT);
        } else {
            // The activity form of the permission request is used here, while the fragments use
            // the fragment form.
            PermissionHelper.requestPermission(
                    this,
                    1,
                    Manifest.permission.READ_CONTACTS,
                    getString(R.string.permission_rationale_contacts));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is called first so the base activity still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTACT && resultCode == RESULT_OK) {
            // An OK result is expected to carry the number under RESULT_PHONE; data is not
            // null-checked.
            String seletedPhoneNumber = data.getStringExtra("RESULT_PHONE");
            viewModel.setPhoneNumber(seletedPhoneNumber);
        }
    }

    /**
     * Factory for supplying the repository to the view model; it ignores modelClass and always
     * builds this one view model type.
     */
    static class ViewModelFactory implements ViewModelProvider.Factory {

        private NetworkServicesRepository repository;

        ViewModelFactory(NetworkServicesRepository repository) {
            this.repository = repository;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // Unchecked cast; it holds only while this factory is asked for
            // IntraNetworkNumberSearchViewModel.
            return (T) new IntraNetworkNumberSearchViewModel(repository);
        }
    }
}
